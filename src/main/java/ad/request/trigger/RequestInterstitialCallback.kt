package ad.request.trigger

import android.app.Activity
import ad.events.AdEventListener

internal class RequestInterstitialCallback(
  private val owner: AdRequester,
  private val zoneId: String, private val activity: Activity, private val callback: AdEventListener
) : Function1<Boolean, Unit> {

  /**
   * The Boolean argument is ignored. This always makes a single interstitial request with no extra
   * info.
   */
  override fun invoke(value: Boolean) {
    owner.requestHandler.requestAd(InterstitialRequest(zoneId),
                                   activity,
                                   null,
                                   callback,
                                   1)
  }

}
