/*
 * Adds the completion trigger to the video completion callbacks of the owner's current controller,
 * and does nothing when the owner has no controller.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.draw.timing.VideoRelativeCompleteTrigger

class PlaybackCallbackRegistration(
    private val owner: BillboardTimingController,
    private val callback: VideoRelativeCompleteTrigger
) : () -> Unit {
    override fun invoke() {
        owner.getController()?.videoCompletionCallbacks?.add(callback)
    }
}
