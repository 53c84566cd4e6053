/*
 * When invoked, reports the rewarded ad closed to its listener with completion state UNKNOWN.
 */
package app.billboard

import app.ads.show.AdCompletionState
import ad.impression.adapter.AdListenerHolder

internal class InvokeOwnerAction(val owner: AdListenerHolder.RewardedShowListener) : () -> Unit {
    override fun invoke() {
        owner.reportClosed(AdCompletionState.UNKNOWN)
    }
}
