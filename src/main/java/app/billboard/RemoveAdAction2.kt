/*
 * Removes the entry for the given ad id from the registry's adStates map.
 */
package app.billboard

class RemoveAdAction2(private val owner: AdStateRegistryCopy) : (String) -> Unit {
    override fun invoke(it: String) {
        owner.adStates.remove(it)
    }
}
