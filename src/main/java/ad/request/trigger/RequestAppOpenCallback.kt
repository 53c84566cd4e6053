package ad.request.trigger

import android.app.Activity
import ad.events.AdEventListener

internal class RequestAppOpenCallback(
  private val owner: AdRequester,
  private val zoneId: String, private val activity: Activity, private val callback: AdEventListener
) : Function1<Boolean, Unit> {

  /**
   * The Boolean argument is ignored. This always makes a single app-open request with no extra
   * info.
   */
  override fun invoke(value: Boolean) {
    owner.requestHandler.requestAd(AppOpenRequest(zoneId),
                                   activity,
                                   null,
                                   callback,
                                   1)
  }

}
