package app.billboard

import ad.impression.adapter.AdListenerHolder

/**
 * Forwards the close event to the load listener; PostCloseAction runs it on the primary pool.
 */
internal class InvokeOwnerAction(val owner: AdListenerHolder.AdLoadListener) : () -> Unit {
    override fun invoke() {
        owner.onAdClosed()
    }
}
