/*
 * Loads and shows AppLovin app open ads for mediation requests. Loading creates one MaxAppOpenAd
 * per request id on the tertiary executor. Once that ad fills, AppOpenLoadListener stores it in
 * ads under the id, and showing takes it back out, so each loaded ad can be shown once.
 */
package app.adapter.applovin

import ad.impression.adapter.AdListenerHolder.AppOpenShowListener
import ad.impression.adapter.AppOpenAdapter as BaseAppOpenAdapter
import ad.request.trigger.AdLoadListener
import ad.request.trigger.AppOpenMediationRequest
import android.app.Activity
import android.content.Context
import com.applovin.mediation.ads.MaxAppOpenAd
import config.executeTertiary
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException

class AppOpenAdapter(val infoAdapter: WaterfallInfoAdapter, val context: Context) : BaseAppOpenAdapter() {
    /**
     * Filled ads keyed by mediation request id. An entry appears only after a successful load and
     * is removed when shown.
     */
    val ads = mutableMapOf<String, MaxAppOpenAd?>()

    override fun loadAppOpenRequest(request: AppOpenMediationRequest, activity: Activity?, listener: AdLoadListener) {
        request.mediationRequestIds.forEach { adUnitId ->
            executeTertiary {
                // A fresh ad for each id, all for the same zone. The activity is used when given,
                // the context otherwise.
                MaxAppOpenAd(request.zoneId, activity ?: context).apply {
                    setListener(AppOpenLoadListener(this@AppOpenAdapter, adUnitId, this, listener))
                    loadAd()
                }
            }
        }
    }

    override fun loadAppOpenAd(id: String, options: AdOptions.AppOpenOptions?, activity: Activity, listener: AppOpenShowListener) {
        // Using remove rather than get means a second show of the same id finds nothing and throws
        // AdNotFoundException at once, before any tertiary work is queued.
        ads.remove(id)?.let {
            executeTertiary {
                it.setListener(AppOpenListenerAdapter(listener))
                it.setRevenueListener(AdRevenueListener(listener))
                it.showAd()
            }
        } ?: throw AdNotFoundException(AdNetwork.Name.Applovin, type, id)
    }
}
