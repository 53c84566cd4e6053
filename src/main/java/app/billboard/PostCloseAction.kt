/*
 * Defers the close report by posting an InvokeOwnerAction for the same listener to the primary
 * pool.
 */
package app.billboard

import ad.impression.adapter.AdListenerHolder
import config.ThreadPools

internal class PostCloseAction(val owner: AdListenerHolder.RewardedShowListener) : () -> Unit {
    override fun invoke() {
        ThreadPools.executePrimary(InvokeOwnerAction(owner))
    }
}
