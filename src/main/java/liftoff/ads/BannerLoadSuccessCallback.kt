package liftoff.ads

import ad.impression.adapter.AdListenerHolder.AdShowListener

/**
 * Subscribed to a banner's left-application signal: the user clicked it out of the app. Every post
 * is reported as one click.
 */
internal class BannerLoadSuccessCallback(
    private val listener: AdShowListener,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        listener.onAdClicked()
    }
}
