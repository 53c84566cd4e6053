/*
 * Handles a removed key by queuing its deletion from the registry on the primary pool.
 */
package app.billboard

import config.ThreadPools

internal class KeyRemovedHandler(
    private val registry: AdStateRegistry,
) : (String) -> Unit {
    override fun invoke(key: String) {
        ThreadPools.executePrimary(RemoveEntryAction(registry, key))
    }
}
