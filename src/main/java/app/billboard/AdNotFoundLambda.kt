/*
 * When invoked, reports a fixed "no ad found" internal error to the given rewarded show listener.
 */
package app.billboard

import ad.impression.adapter.AdListenerHolder

class AdNotFoundLambda(val listener: AdListenerHolder.RewardedShowListener) :
    Function0<Unit> {
    override fun invoke() {
        listener.reportFailure("Internal Error: No ad was found with the provided id.")
    }
}
