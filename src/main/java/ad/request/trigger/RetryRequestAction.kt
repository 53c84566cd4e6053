/*
 * When invoked, it ignores its boolean argument and sends one rewarded ad request for the zone to
 * the request handler with a count of 1.
 */
package ad.request.trigger

import android.app.Activity

internal class RetryRequestAction(
    private val adManager: AdRequestManager2,
    private val zoneId: String,
    private val activity: Activity,
    private val callback: AdRequestListener,
) : (Boolean) -> Unit {

    override fun invoke(unit: Boolean) {
        adManager.requestHandler.requestAd(
            request = RewardedRequest(zoneId),
            activity = activity,
            extraInfo = null,
            listener = callback,
            count = 1,
        )
    }
}
