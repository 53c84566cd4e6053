/*
 * Routes a video-relative trigger to one of five registration helpers according to its playback
 * position, and runs the chosen helper on the tertiary thread pool.
 */
package app.billboard

import config.ThreadPools
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.timing.VideoEndPosition
import ir.tapsell.mediation.billboard.ad.draw.timing.VideoMidPosition
import ir.tapsell.mediation.billboard.ad.draw.timing.VideoRelativeCompleteTrigger
import ir.tapsell.mediation.billboard.ad.draw.timing.VideoStartPosition

class PlaybackTimingAction(
    private val callback: VideoRelativeCompleteTrigger,
    private val position: TriggerTime.VideoRelative.PlaybackPosition,
    private val owner: BillboardTimingController
) : () -> Unit {
    override fun invoke() {
        // Type checks and equality checks are mixed here. The first branch that matches wins, and
        // a position that matches none registers nothing.
        if (position is TriggerTime.VideoRelative.PlaybackPosition.Complete) {
            ThreadPools.executeTertiary(AddTimingActionLambda(owner, callback))
        } else if (position == VideoEndPosition) {
            ThreadPools.executeTertiary(RegisterCallbackLambda(owner, callback))
        } else if (position == VideoStartPosition.instance) {
            ThreadPools.executeTertiary(VideoStartPositionLambda(owner, callback))
        } else if (position is TriggerTime.VideoRelative.PlaybackPosition.Start) {
            // Only the Start-type branch passes the position on to its helper.
            ThreadPools.executeTertiary(PlaybackStartLambda(callback, position, owner))
        } else if (position == VideoMidPosition) {
            ThreadPools.executeTertiary(PlaybackCallbackRegistration(owner, callback))
        }
    }
}
