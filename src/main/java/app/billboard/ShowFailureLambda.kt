/*
 * Receives a FailureInfo, which its argument must be, and reports it to the listener holder
 * through the primary thread pool.
 */
package app.billboard

import ad.impression.adapter.AdListenerHolder
import config.ThreadPools

/**
 * Adapter for show failure.
 */
internal class ShowFailureLambda(private val callback: AdListenerHolder) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        val info = p as FailureInfo
        ThreadPools.executePrimary(ShowCallbackLambda(callback, info))
    }
}
