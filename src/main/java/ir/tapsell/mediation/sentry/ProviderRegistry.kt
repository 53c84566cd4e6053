/*
 * Appends each given attribute provider to the sentryList held by the injected ItemList.
 */
package ir.tapsell.mediation.sentry

import provider.AttributeProvider
import sentry.ItemList

class ProviderRegistry(private val reportDataCollector: ItemList) {
    fun addProvider(provider: AttributeProvider) = reportDataCollector.sentryList.add(provider)
}
