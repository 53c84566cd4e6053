/*
 * Supplies a single attribute, the session count, which is sessionNumber plus one: the default -1
 * gives 0, and a stored 2 gives 3.
 */
package app.session

import ir.tapsell.mediation.sentry.ProviderRegistry
import provider.AttributeProvider

class SessionAttributesProvider(
    val sessionIdProvider: SessionIdProvider,
    val sentry: ProviderRegistry
) : AttributeProvider {

    override fun getAttributes(): Map<String, Any> {
        return mapOf(
            "Session Count" to sessionIdProvider.sessionNumber.plus(1)
        )
    }

}
