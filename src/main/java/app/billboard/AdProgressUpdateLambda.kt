/*
 * Forwards each playback position of a video element to the shared progress event stream, tagging
 * it with that element's ad id and logging a debug line first.
 */
package app.billboard

import ir.tapsell.mediation.MediationTags
import logging.Logger2

class AdProgressUpdateLambda(val adView: BillboardTimingController) :
    (PlaybackPosition) -> Unit {
    override fun invoke(it: PlaybackPosition) {
        val notifier = adView.progressNotifier
        val adId = adView.adId
        val eventHub = notifier.eventHub
        Logger2.instance.debug(BillboardLogTags.BILLBOARD, MediationTags.mediationTag(), "Triggering ad progress update")
        eventHub.progressEvents.post(AdProgressEvent(adId, it))
    }
}
