/*
 * Plugs Chartboost rewarded video into the Adivery mediation layer. Both createAdLoader and
 * initialize copy the local flag and an optional mediation URL from the network config into shared
 * global config objects, and initialize also hands consent and credentials to the Chartboost SDK.
 * A load installs a ChartboostRewardedDelegate as the SDK delegate and asks the SDK to cache a
 * rewarded video for one ad unit. The delegate filters SDK events by that ad unit and forwards
 * them to the Adivery callback, keeping the reward state on the loader so the close event can
 * report it.
 */
package com.adivery.sdk.networks.charboost

import android.content.Context
import com.adivery.sdk.AdFuture
import com.adivery.sdk.AdLoader2
import com.adivery.sdk.AdLogger
import com.adivery.sdk.AdNetwork
import com.adivery.sdk.AdNetworks
import com.adivery.sdk.AdiveryContext
import com.adivery.sdk.AdiveryVideoCallback
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.ChartboostDelegate
import com.chartboost.sdk.Libraries.CBLogging
import com.chartboost.sdk.Model.CBError
import mediation.ChartboostConfig
import mediation.MediationConfig
import org.json.JSONObject

internal class ChartboostAdapter : AdNetwork("CHARTBOOST", "com.chartboost.sdk.Chartboost") {
    override fun createAdLoader(): AdLoader2 {
        try {
            // Only the exact string true turns local on, so a value of false or yes turns it off;
            // a missing key makes getString throw, which is swallowed and leaves the previous
            // value in place.
            ChartboostConfig.local = getConfig().getString("local") == "true"
        } catch (e: Throwable) {
        }

        // optString yields an empty string for a missing key, so the shared MediationConfig URL is
        // overwritten only when the config names one; the IronSource network writes the same
        // field, so the last writer wins.
        val overrideMediationURL = getConfig().optString("mediation_url")
        if (overrideMediationURL.isNotEmpty()) {
            MediationConfig.mediationUrl = overrideMediationURL
        }
        return ChartboostRewardedLoader(this)
    }

    override fun setDebugMode(enabled: Boolean) {
    }

    /**
     * Takes the ad unit from the network entry's params and ignores placementId; getString throws
     * when ad_unit_id is absent.
     */
    override fun getAdUnitId(
        placementId: String,
        network: AdNetworks.AdNetworkEntry
    ): String = network.getParams().getString("ad_unit_id")

    /**
     * Resolves with null, so no response data comes from this path; ads arrive only through the
     * loader from createAdLoader.
     */
    override fun loadAdAsync(
        context: Context,
        adivery: AdiveryContext,
        placementId: String,
        placementType: String,
        responseData: AdNetworks.AdResponseData?,
        attempt: Int
    ): AdFuture<AdNetworks.AdResponseData?> = AdFuture.supplyAsync { noAdResponse() }

    override fun initialize() {
        AdLogger.debug("chartoost initialize called")
        if (hasUserConsent()) {
            // Consent reaches the SDK before startWithAppId below, and only when the user has
            // granted it.
            Chartboost.setPIDataUseConsent(adiveryContext().getContext(), Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL)
        }
        try {
            ChartboostConfig.local = getConfig().getString("local") == "true"
        } catch (e: Throwable) {
        }

        val overrideMediationURL = getConfig().optString("mediation_url")
        if (overrideMediationURL.isNotEmpty()) {
            MediationConfig.mediationUrl = overrideMediationURL
        }

        // app_id and signature_id are required: getString throws for a missing key, and unlike the
        // local flag this is not caught.
        Chartboost.startWithAppId(
            adiveryContext().getContext(),
            getConfig().getString("app_id"),
            getConfig().getString("signature_id")
        )
        Chartboost.setShouldPrefetchVideoContent(true)
        Chartboost.setAutoCacheAds(true)
        Chartboost.setLoggingLevel(CBLogging.Level.ALL)
    }

    class ChartboostRewardedLoader(
        private val adapter: ChartboostAdapter
    ) : AdLoader2() {
        override fun loadAd(
            context: Context,
            params: JSONObject,
            callback: AdiveryVideoCallback,
            timeout: Long?
        ) {
            // An empty or missing ad_unit_id ends the load without any callback, so the caller
            // gets neither a loaded nor a failed event.
            val adUnitId = params.optString("ad_unit_id")
            if (adUnitId.isEmpty()) {
                return
            }
            // Every load replaces the SDK delegate with a new one, which is why each handler below
            // checks the location against its own ad unit.
            Chartboost.setDelegate(
                ChartboostRewardedDelegate(
                    adUnitId,
                    callback,
                    this,
                    adapter
                )
            )
            Chartboost.cacheRewardedVideo(adUnitId)
        }

        class ChartboostRewardedDelegate(
            private val adUnitId: String,
            private val callback: AdiveryVideoCallback,
            private val loader: ChartboostRewardedLoader,
            private val adapter: ChartboostAdapter
        ) : ChartboostDelegate() {
            /**
             * A null location never matches, because adUnitId is non-null.
             */
            override fun didCacheRewardedVideo(location: String?) {
                if (!location.equals(adUnitId)) {
                    return
                }
                callback.onAdLoaded(ChartboostRewardedAd(location))
            }

            /**
             * A click is reported as a click followed at once by a close carrying the reward state
             * recorded so far.
             */
            override fun didClickRewardedVideo(location: String?) {
                if (!location.equals(adUnitId)) {
                    return
                }
                callback.onAdClicked()
                callback.onAdClosed(loader.isRewarded())
            }

            override fun didCloseRewardedVideo(location: String?) {
                if (!location.equals(adUnitId)) {
                    return
                }
                callback.onAdClosed(loader.isRewarded())
            }

            override fun didDismissRewardedVideo(location: String?) {
                // no op
            }

            /**
             * The reward is stored on the loader, where the close handlers read it; tracking is
             * skipped silently if the placement, entry or tracker is null.
             */
            override fun didCompleteRewardedVideo(location: String?, reward: Int) {
                if (!location.equals(adUnitId)) {
                    return
                }
                loader.setRewarded(true)
                adapter.findPlacement(adUnitId)?.getNetworkEntry()?.getEventTracker()?.track("complete")
            }

            override fun didDisplayRewardedVideo(location: String?) {
                if (!location.equals(adUnitId)) {
                    return
                }
                callback.onAdShown()
                adapter.findPlacement(adUnitId)?.getNetworkEntry()?.getEventTracker()?.track("impression")
            }

            /**
             * The failure callback fires only for this ad unit, but the load handler of the
             * placement for adUnitId is told of a failure for any location.
             */
            override fun didFailToLoadRewardedVideo(location: String?, error: CBError.CBImpressionError?) {
                if (location.equals(adUnitId)) {
                    callback.onAdLoadFailed(error.toString())
                }
                adapter.findPlacement(adUnitId)?.getLoadHandler()?.onNetworkFailed()
            }
        }
    }

    companion object {
        private fun noAdResponse(): AdNetworks.AdResponseData? {
            return null
        }
    }
}
