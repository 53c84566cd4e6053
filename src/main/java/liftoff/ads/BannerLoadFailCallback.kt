package liftoff.ads

import ad.impression.adapter.AdListenerHolder.AdShowListener

/**
 * Subscribed to a banner's error signal, posted when the banner fails to play.
 */
internal class BannerLoadFailCallback(
    private val listener: AdShowListener,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        listener.reportFailure("Banner ad failed to play.")
    }
}
