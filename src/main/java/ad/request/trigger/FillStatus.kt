package ad.request.trigger

/**
 * How one ad network (or a network mediated by it) answered an ad request.
 */
enum class FillStatus {
    FILLED,
    FAILED,
    LATE_FILL,
    UNREACHED,
}
