package ads.cache

/**
 * Hears a shown ad's impression and clicks.
 */
interface BannerEventListener : AdCallback {
    fun onAdClicked()

    fun onAdImpression()
}
