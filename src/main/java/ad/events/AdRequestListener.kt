/*
 * Receives the outcome of an ad request and queues a report carrying this listener's id onto the
 * primary thread pool, one task per outcome.
 */
package ad.events

import ad.request.trigger.AdRequestCallback
import config.ThreadPools

internal class AdRequestListener(
    val id: String
) : AdRequestCallback {

    /**
     * The failure text is passed unchanged to ReportFailedRequest.
     */
    override fun onFailure(message: String) {
        ThreadPools.executePrimary(ReportFailedRequest(this, message))
    }

    override fun onSuccess(adId: String) {
        ThreadPools.executePrimary(ReportSuccessfulRequest(this, adId))
    }
}
