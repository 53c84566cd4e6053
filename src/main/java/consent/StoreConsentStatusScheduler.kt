/*
 * Scheduled on the lifecycle events once invoked: it records the user's choice, persists it, and
 * passes the resulting permission to every network.
 */
package consent

import android.app.Activity
import app.consent.ApprovalState

class StoreConsentStatusScheduler(
    private val deps: ConsentDependencies,
    private val activity: Activity,
    private val approved: Boolean
) : () -> Unit {
    override fun invoke() {
        deps.lifecycle.events.schedule {
            deps.userConsentHandler.run {
                // setApproved returns the status that was set. That status is then stored and
                // checked, so all three steps agree.
                val status = ApprovalState.setApproved(approved)
                consentStorage.storeConsentStatus(status)
                val allowed = isAllowed(status)
                ApprovalState.setEnabled(allowed)
                requestConsent(activity, allowed)
            }
        }
    }
}
