/*
 * Forwards a native impression failure to the show listener registered for the request id, using
 * an empty message when none is given. If the provider, notifier or listener is missing, it does
 * nothing.
 */
package mediation.nativead.adapter

import ad.impression.adapter.AdListenerHolder

internal class NativeImpressionFailureNotifier(
    private val requestId: String,
    private val message: String?
) : () -> Unit {
    override fun invoke() {
        val listenerProvider =
            InstanceLocator.find("Unable to notify native ad impression failure.") ?: return
        val listenerNotifier = listenerProvider.instance ?: return
        val errorMessage = message.orEmpty()
        val listener = listenerNotifier.listeners[requestId] as AdListenerHolder.NativeShowListener?
        listener?.reportFailure(errorMessage)
    }
}
