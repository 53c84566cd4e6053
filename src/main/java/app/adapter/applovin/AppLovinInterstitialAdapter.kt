/*
 * Loads AppLovin MAX interstitials for a mediation request, one ad per request id, and shows each
 * loaded ad once. Loading starts on the tertiary pool. A successful load is stored in
 * interstitialAds under its id on the primary pool and reported with its waterfall, while a failed
 * load is reported with the formatted error. loadInterstitialUnit takes the ad out of the map and
 * swaps in a listener that forwards click, impression, failure and close events to the show
 * listener on the primary pool. It then shows the ad.
 */
package app.adapter.applovin

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import ad.impression.adapter.AdListenerHolder
import app.ads.show.AdCompletionState
import ad.impression.adapter.InterstitialAdapter
import ad.request.trigger.AdLoadListener
import ad.request.trigger.InterstitialMediationRequest
import config.ThreadPools
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException

/**
 * Holds loaded interstitials by id; an entry is removed when its ad is shown.
 */
internal class AppLovinInterstitialAdapter(val infoAdapter: WaterfallInfoAdapter, val context: Context) : InterstitialAdapter() {
    /**
     * Written only from primary-pool tasks after a load succeeds, and emptied entry by entry by
     * loadInterstitialUnit.
     */
    private val interstitialAds: MutableMap<String, MaxInterstitialAd> = mutableMapOf()

    override fun loadInterstitialRequest(mediationRequest: InterstitialMediationRequest,
                                         activity: Activity?, loadListener: AdLoadListener) {
        val unloadedIds = mediationRequest.mediationRequestIds
        unloadedIds.forEach { id ->
            ThreadPools.executeTertiary {
                // Without an activity, the ad is built with the adapter's context.
                val interstitialAd = MaxInterstitialAd(mediationRequest.zoneId, activity
                        ?: context).apply {
                    setListener(object : MaxAdListener {
                        override fun onAdLoaded(ad: MaxAd) {
                            ThreadPools.executePrimary {
                                interstitialAds[id] = this@apply
                                loadListener.onFillResponse(id, infoAdapter.toFillResponses(ad.waterfall))
                            }
                        }

                        // Display, hide and click events are ignored at load time;
                        // loadInterstitialUnit replaces this listener before the ad is shown.
                        override fun onAdDisplayed(ad: MaxAd) {
                        }

                        override fun onAdHidden(ad: MaxAd) {
                        }

                        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                            ThreadPools.executePrimary {
                                // Even a failed load reports the per-network waterfall, which
                                // comes back empty when the error carries none.
                                loadListener.onFillError(id, error.formatError(), infoAdapter.toFillResponses(error.waterfall))
                            }
                        }

                        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                        }

                        override fun onAdClicked(ad: MaxAd) {
                        }
                    })
                }
                interstitialAd.loadAd()
            }
        }
    }

    override fun loadInterstitialUnit(id: String, options: AdOptions.InterstitialOptions?,
                                      activity: Activity, adShowListener: AdListenerHolder.AdListener) {
        // Removing the entry means each loaded ad can be shown only once; a second call for the
        // same id throws AdNotFoundException.
        val ad = interstitialAds.remove(id) ?: throw AdNotFoundException(AdNetwork.Name.Applovin, type, id)
        ThreadPools.executeTertiary {
            // The listener is replaced before showAd so that show events reach adShowListener; the
            // load callbacks below become no-ops.
            ad.setListener(object : MaxAdListener {
                override fun onAdClicked(ad: MaxAd) {
                    ThreadPools.executePrimary {
                        adShowListener.onAdClicked()
                    }
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    ThreadPools.executePrimary {
                        adShowListener.reportFailure(error.formatError())
                    }
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    ThreadPools.executePrimary {
                        adShowListener.onAdImpression()
                    }
                }

                // AppLovin does not tell whether an interstitial was watched to its end.
                override fun onAdHidden(ad: MaxAd) {
                    ThreadPools.executePrimary {
                        adShowListener.reportClosed(AdCompletionState.UNKNOWN)
                    }
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                }

                override fun onAdLoaded(ad: MaxAd) {
                }
            })
            // Revenue events go to an AdRevenueListener built around the same show listener.
            ad.setRevenueListener(AdRevenueListener(adShowListener))
            ad.showAd(activity)
        }
    }
}
