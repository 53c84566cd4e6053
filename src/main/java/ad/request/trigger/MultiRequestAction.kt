/*
 * When invoked, it ignores its boolean argument and sends one native ad request for the zone,
 * asking for the caller's count capped at a configured maximum.
 */
package ad.request.trigger

import android.app.Activity
import android.util.Log
import ir.tapsell.mediation.core.LogTags

internal class MultiRequestAction(
    private val adManager: AdRequestManager2,
    private val zoneId: String,
    private val activity: Activity,
    private val callback: AdRequestListener,
    private val requestCount: Int,
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        // The maximum is read from config on each invocation and is 5 when it is not set.
        val maxAllowed = adManager.tapsellConfig.getInt(
            "maxAllowedJointNativeRequests",
            5,
        )
        // For example, with a maximum of 5, a request for 8 logs an error and asks for 5, while a
        // request for 3 asks for 3.
        val count = if (requestCount > maxAllowed) {
            Log.e(
                LogTags.tapsellTag,
                "Requested number of ads exceeds the maximum of $maxAllowed. The maximum will be used.",
            )
            maxAllowed
        } else {
            requestCount
        }
        adManager.requestHandler.requestAd(
            request = NativeRequest(
                zoneId = zoneId
            ),
            activity = activity,
            extraInfo = null,
            listener = callback,
            count = count,
        )
    }
}
