/*
 * Deferred callback that passes a show failure's message to the ad's listener holder.
 */
package app.billboard

import ad.impression.adapter.AdListenerHolder

/**
 * Adapter class for show failure.
 */
internal class ShowCallbackLambda(private val callback: AdListenerHolder, private val info: FailureInfo) : () -> Unit {
    override fun invoke() {
        callback.reportFailure(info.message)
    }
}
