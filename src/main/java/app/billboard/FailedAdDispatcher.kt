/*
 * Passes a failed ad to each close callback registered for its id; an id with no entry does
 * nothing.
 */
package app.billboard

class FailedAdDispatcher(
    private val hub: AdStateNotifier
) : (FailedAdInfo) -> Unit {

    override fun invoke(failedAdInfo: FailedAdInfo) {
        hub.closeCallbacks[failedAdInfo.adId]?.forEach { action ->
            action(failedAdInfo)
        }
    }
}
