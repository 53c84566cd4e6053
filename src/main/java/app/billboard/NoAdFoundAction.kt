/*
 * Reports a fixed no-ad-found failure message to the listener holder each time it is invoked.
 */
package app.billboard

import ad.impression.adapter.AdListenerHolder

internal class NoAdFoundAction(private val errorCallback: AdListenerHolder) : () -> Unit {
    override fun invoke() {
        errorCallback.reportFailure("Internal Error: No ad was found with the provided id.")
    }
}
