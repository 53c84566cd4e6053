/*
 * Removes one key from the registry's entries; an absent key changes nothing.
 */
package app.billboard

internal class RemoveEntryAction(
    private val registry: AdStateRegistry,
    private val key: String,
) : () -> Unit {
    override fun invoke() {
        registry.entries.remove(key)
    }
}
