/*
 * On a clicked-ad event, runs a ClickHandler for the listener holder on the primary thread pool.
 */
package app.billboard

import ad.impression.adapter.AdListenerHolder
import config.ThreadPools

internal class ElementReadyLambda(private val callback: AdListenerHolder) : (ClickedAdInfo) -> Unit {
    override fun invoke(p1: ClickedAdInfo) {
        ThreadPools.executePrimary(ClickHandler(callback))
    }
}
