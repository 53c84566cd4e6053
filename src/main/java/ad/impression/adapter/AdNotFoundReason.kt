package ad.impression.adapter

/**
 * The stage at which an ad id was not found.
 */
enum class AdNotFoundReason {
    SHOW,
    DESTROY,
}
