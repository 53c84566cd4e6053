package ad.request.trigger

import android.app.Activity
import ad.events.AdRequestListener

internal class SingleRequestAction(
    private val manager: AdRequestManager2,
    private val zoneId: String,
    private val activity: Activity?,
    private val listener: AdRequestListener?,
) : (Boolean) -> Unit {

    /**
     * The Boolean argument is ignored; every call asks for exactly one native ad for the zone,
     * with no expected state.
     */
    override fun invoke(p1: Boolean) {
        manager.requestHandler.requestAd(
            request = NativeRequest(
                zoneId = zoneId
            ),
            activity = activity,
            expectedState = null,
            listener = listener,
            requestCount = 1,
        )
    }
}
