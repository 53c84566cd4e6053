/*
 * Registers the given trigger with the playback tracker's callback registry and does nothing when
 * playbackTracker() returns null.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.draw.timing.VideoRelativeCompleteTrigger

class RegisterCallbackLambda(
    val adView: BillboardTimingController,
    val callback: VideoRelativeCompleteTrigger
) :
    () -> Unit {
    override fun invoke() {
        adView.playbackTracker()?.let { it.callbackRegistry.register(callback) }
    }
}
