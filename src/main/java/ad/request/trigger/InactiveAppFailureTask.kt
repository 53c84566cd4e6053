/*
 * Reports a request failure to the callback because the app is inactive.
 */
package ad.request.trigger

internal class InactiveAppFailureTask(val callback: AdRequestCallback) : () -> Unit {
    override fun invoke() {
        callback.onFailure("Failed to request ad. App is inactive.")
    }
}
