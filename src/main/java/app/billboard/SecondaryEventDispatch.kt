/*
 * Runs each load callback registered for the ad id; an unknown id does nothing.
 */
package app.billboard

class SecondaryEventDispatch(
    private val owner: AdStateNotifier
) : (String) -> Unit {
    override fun invoke(
        adId: String
    ) {
        val callbacks = owner.loadCallbacks[adId] ?: return
        callbacks.forEach { it.invoke() }
    }
}
