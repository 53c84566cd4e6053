package ad.request.trigger

import android.app.Activity
import ad.events.AdRequestListener

internal class RetryRequestAction(
    private val manager: AdRequestManager2,
    private val zoneId: String,
    private val activity: Activity?,
    private val listener: AdRequestListener?,
) : (Boolean) -> Unit {

    /**
     * Unlike the native actions, this requests a rewarded ad, always one, and ignores its Boolean
     * argument.
     */
    override fun invoke(unit: Boolean) {
        manager.requestHandler.requestAd(
            request = RewardedRequest(zoneId),
            activity = activity,
            expectedState = null,
            listener = listener,
            requestCount = 1,
        )
    }
}
