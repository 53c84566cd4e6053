/*
 * Loads one Liftoff banner for a mediation request id: it builds the banner for the request's zone
 * and size, attaches a listener that reports fill or error, then loads.
 */
package liftoff.ads

import ad.request.trigger.AdLoadListener
import ad.request.trigger.BannerMediationRequest
import android.app.Activity
import com.vungle.ads.BannerAdSize
import com.vungle.ads.BannerAd

internal class LoadBannerAction(
    private val activity: Activity?,
    private val adapter: LiftoffBannerAdapter,
    private val request: BannerMediationRequest,
    private val size: BannerAdSize,
    private val adId: String,
    private val listener: AdLoadListener,
) : () -> Unit {
    override fun invoke() {
        val bannerAd = BannerAd(activity ?: adapter.context, request.zoneId, size)
        // Set before load(), so the load's outcome reaches the listener, which stores the banner
        // under adId.
        bannerAd.adListener = LiftoffBannerListener(adapter, adId, bannerAd, listener)
        bannerAd.load()
    }
}
