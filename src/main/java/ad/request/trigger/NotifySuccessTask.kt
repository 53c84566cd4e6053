/*
 * Tells the callback the request succeeded, passing only the fill's request id.
 */
package ad.request.trigger

import ir.tapsell.mediation.ad.AdFillInfo

internal class NotifySuccessTask(val callback: AdRequestCallback, val fillInfo: AdFillInfo) : () -> Unit {
    override fun invoke() {
        callback.onSuccess(fillInfo.requestId)
    }
}
