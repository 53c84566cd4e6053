package ads.cache

/**
 * The kinds of ad that a zone serves.
 */
enum class AdType {
    REWARDED,
    INTERSTITIAL,
    APP_OPEN,
    BANNER,
    NATIVE,
    PRE_ROLL,
}
