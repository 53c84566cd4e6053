/*
 * When invoked, it ignores its boolean argument and sends a native ad request for the zone with a
 * count of 1, unlike MultiRequestAction, which sends a capped count.
 */
package ad.request.trigger

import android.app.Activity

internal class SingleRequestAction(
    private val adManager: AdRequestManager2,
    private val zoneId: String,
    private val activity: Activity,
    private val callback: AdRequestListener,
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        adManager.requestHandler.requestAd(
            request = NativeRequest(
                zoneId = zoneId
            ),
            activity = activity,
            extraInfo = null,
            listener = callback,
            count = 1,
        )
    }
}
