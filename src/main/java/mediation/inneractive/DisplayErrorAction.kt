/*
 * Reports an ad display error to the show listener as a failure message.
 */
package mediation.inneractive

import ad.impression.adapter.AdListenerHolder
import com.fyber.inneractive.sdk.external.InneractiveUnitController

class DisplayErrorAction(
    private val listener: AdListenerHolder.AdShowListener,
    private val error: InneractiveUnitController.AdDisplayError
) : () -> Unit {
    override fun invoke() {
        val message = error.message
        // A null error message is reported as an empty string.
        listener.reportFailure(message ?: "")
    }
}
