/*
 * Hands a NotifyUnknownAction for the listener to the primary thread pool instead of reporting
 * directly.
 */
package app.billboard

import ad.impression.adapter.AdListenerHolder
import config.ThreadPools

class PostNotifyUnknownAction(private val action: AdListenerHolder.FullScreenListener) : () -> Unit {
    override fun invoke() {
        ThreadPools.executePrimary(NotifyUnknownAction(action))
    }
}
