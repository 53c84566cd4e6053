/*
 * Whatever Boolean it receives, this callback starts a single app-open request for its zone
 * through the AdRequester's requestHandler. It passes no extra info, and the stored listener is
 * the one notified.
 */
package ad.request.trigger

import android.app.Activity

internal class RequestAppOpenCallback(
  private val adManager: AdRequester,
  private val zoneId: String, private val activity: Activity, private val callback: AdRequestListener
) : Function1<Boolean, Unit> {

  override fun invoke(value: Boolean) {
    adManager.requestHandler.requestAd(AppOpenRequest(zoneId),
                                   activity,
                                   null,
                                   callback,
                                   1)
  }

}
