/*
 * Forwards a click to the fullscreen show listener and ignores the boolean it is invoked with.
 */
package liftoff.ads

import ad.impression.adapter.AdListenerHolder.RewardedShowListener as FullscreenShowListener

class ClickCallbackTask(
    private val delegate: FullscreenShowListener
) : Function1<Boolean, Unit> {
    override fun invoke(ok: Boolean) {
        delegate.onAdClicked()
    }
}
