/*
 * Holds one AdPresenterRegistry, fixed at construction.
 */
package app.billboard

class RegistryHolder(holder: AdPresenterRegistry) {
    val registry: AdPresenterRegistry
    init {
        registry = holder
    }
}
