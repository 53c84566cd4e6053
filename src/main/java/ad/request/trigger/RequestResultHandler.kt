/*
 * Fails the listener waiting on a request result's id on the tertiary pool; nothing happens if a
 * fill already removed that listener.
 */
package ad.request.trigger

import ad.request.state.RequestResult
import config.ThreadPools

internal class RequestResultHandler(
    val manager: AdRequestManager
) : (RequestResult) -> Unit {
    override fun invoke(requestResult: RequestResult) {
        manager.pendingListeners.remove(requestResult.staticInfo.requestId)?.let { listener ->
            ThreadPools.executeTertiary(NotifyFailureTask(listener, requestResult))
        }
    }
}
