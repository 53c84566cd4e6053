/*
 * Reports an impression to the show listener registered for the request id. A missing provider,
 * notifier or listener makes it return without doing anything.
 */
package mediation.nativead.adapter

import ad.impression.adapter.AdListenerHolder

internal class NativeImpressionNotifier(private val requestId: String) : () -> Unit {
    override fun invoke() {
        val listenerProvider =
            InstanceLocator.find("Unable to notify native ad impression.") ?: return
        val listenerNotifier = listenerProvider.instance ?: return
        val listener = listenerNotifier.listeners[requestId] as AdListenerHolder.NativeShowListener?
        listener?.onAdImpression()
    }
}
