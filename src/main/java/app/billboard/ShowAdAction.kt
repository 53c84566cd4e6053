/*
 * Reports an impression to the listener by running ImpressionNotifier on the primary pool.
 */
package app.billboard

import ad.impression.adapter.AdListenerHolder
import config.ThreadPools

internal class ShowAdAction(
    private val listener: AdListenerHolder,
) : () -> Unit {
    override fun invoke() {
        ThreadPools.executePrimary(ImpressionNotifier(listener))
    }
}
