package liftoff.ads

import ad.impression.adapter.AdListenerHolder.AdShowListener

/**
 * Subscribed to a banner's impression signal; every post is reported as one impression.
 */
internal class BannerLoadTask(
    private val listener: AdShowListener,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        listener.onAdImpression()
    }
}
