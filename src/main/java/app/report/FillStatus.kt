package app.report

/**
 * The outcome of a whole ad request, as a fill report states it.
 */
enum class FillStatus {
    FILLED,
    FAILURE,
}
