/*
 * Appends the given trigger to the playback tracker's timeline actions and does nothing when
 * playbackTracker() returns null.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.draw.timing.VideoRelativeCompleteTrigger

class AddTimingActionLambda(
    val adView: BillboardTimingController,
    val action: VideoRelativeCompleteTrigger
) :
    () -> Unit {
    override fun invoke() {
        adView.playbackTracker()?.let { it.timeline.actions.add(action) }
    }
}
