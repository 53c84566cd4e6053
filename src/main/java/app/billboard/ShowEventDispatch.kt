/*
 * Runs each render callback registered for the ad id, in list order; an unknown id does nothing.
 */
package app.billboard

class ShowEventDispatch(
    private val owner: AdStateNotifier
) : (String) -> Unit {
    override fun invoke(adId: String) {
        val callbacks = owner.renderCallbacks[adId] ?: return
        for (i in callbacks.indices) {
            callbacks[i]()
        }
    }
}
