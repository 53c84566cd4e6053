/*
 * Fails the callback with the request result's ad network errors rendered through toString.
 */
package ad.request.trigger

import ad.request.state.RequestResult

internal class NotifyFailureTask(
    val callback: AdRequestCallback,
    val requestResult: RequestResult
) : () -> Unit {
    override fun invoke() {
        requestResult.adNetworkErrors
            .toString()
            .let { callback.onFailure(it) }
    }
}
