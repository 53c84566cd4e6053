/*
 * Scheduled on lifecycle events; it applies the default permission for an undecided user, but only
 * if no decision exists when the task runs.
 */
package consent

import android.app.Activity
import app.consent.ApprovalState
import app.consent.ApprovalStatus

class UnknownConsentScheduler(private val deps: ConsentDependencies, private val activity: Activity) :
    () -> Unit {
    override fun invoke() {
        deps.lifecycle.events.schedule {
            deps.userConsentHandler.run {
                // The check runs inside the scheduled task, so a choice made before it runs is not
                // overwritten.
                if (ApprovalState.status.isUnknown) {
                    val allowed = isAllowed(ApprovalStatus.UNKNOWN)
                    ApprovalState.setEnabled(allowed)
                    requestConsent(activity, allowed)
                }
            }
        }
    }
}
