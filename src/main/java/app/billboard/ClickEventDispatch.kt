/*
 * Passes the clicked-ad info to each callback registered under its ad id in the notifier's dismiss
 * callbacks; with no entry, nothing runs.
 */
package app.billboard

class ClickEventDispatch(
    private val owner: AdStateNotifier
) : (ClickedAdInfo) -> Unit {
    override fun invoke(clickedAdInfo: ClickedAdInfo) {
        val callbacks = owner.dismissCallbacks[clickedAdInfo.adId] ?: return
        for (i in callbacks.indices) {
            callbacks[i](clickedAdInfo)
        }
    }
}
