package app.ads.show

/**
 * How a shown full-screen ad ended.
 */
enum class AdCompletionState {
    COMPLETED,
    SKIPPED,
    UNKNOWN,
}
