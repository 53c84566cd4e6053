/*
 * Whatever Boolean it receives, this callback starts a single banner request for its zone and
 * banner size through the AdRequester's requestHandler. It passes no extra info, and the stored
 * listener is the one notified.
 */
package ad.request.trigger

import android.app.Activity

internal class RequestBannerCallback(
  private val adManager: AdRequester,
  private val zoneId: String,
  private val bannerSize: BannerSize2,
  private val activity: Activity,
  private val callback: AdRequestListener
) : Function1<Boolean, Unit> {

  override fun invoke(value: Boolean) {
    adManager.requestHandler.requestAd(BannerRequest(zoneId, bannerSize),
                                   activity,
                                   null,
                                   callback,
                                   1)
  }

}
