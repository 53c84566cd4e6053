/*
 * Connects IronSource interstitial and rewarded video ads to the Adivery mediation layer. A
 * private initialized flag is set only by the init completion listener. initialize starts the SDK
 * when an Activity is held, and the interstitial loader may also start it from an Activity
 * context, while the rewarded loader refuses to load until the flag is set. Each load registers a
 * fresh listener with the IronSource SDK that turns SDK events into Adivery callbacks, and the
 * rewarded listener records the reward on its loader and reports it on close. createAdLoader and
 * initialize also copy the local flag and an optional mediation URL into shared global config.
 */
package com.adivery.sdk.networks.ironsource

import android.app.Activity
import android.content.Context
import com.adivery.sdk.AdFuture
import com.adivery.sdk.AdLoader2
import com.adivery.sdk.AdLogger
import com.adivery.sdk.AdNetwork
import com.adivery.sdk.AdNetworks
import com.adivery.sdk.AdiveryContext
import com.adivery.sdk.AdiveryRewardedCallback
import com.adivery.sdk.AdiveryVideoCallback
import com.adivery.sdk.InterstitialAdLoader
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.logger.IronSourceLogger
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoManualListener
import mediation.IronSourceConfig
import mediation.MediationConfig
import org.json.JSONObject

internal class ISNetwork : AdNetwork("IRONSOURCE", "com.ironsource.mediationsdk.IronSource") {
    /**
     * Written only by markInitialized, from an IronSource init completion listener.
     */
    private var initialized: Boolean = false

    val isInitialized: Boolean get() = initialized

    override fun createAdLoader(): AdLoader2 {
        val overrideMediationURL = getConfig().optString("mediation_url")
        if (overrideMediationURL.isNotEmpty()) {
            MediationConfig.mediationUrl = overrideMediationURL
        }

        // getBoolean is not guarded here: a missing local key, or one that is neither a boolean
        // nor the string true or false, throws JSONException out of createAdLoader.
        IronSourceConfig.local = getConfig().getBoolean("local")
        return ISRewardedLoader(this)
    }

    override fun initialize() {
        // app_key is read first, so a missing key throws before the local flag or the mediation
        // URL are touched.
        val appKey = getConfig().getString("app_key")

        IronSourceConfig.local = getConfig().getBoolean("local")

        val overrideMediationURL = getConfig().optString("mediation_url")
        if (overrideMediationURL.isNotEmpty()) {
            MediationConfig.mediationUrl = overrideMediationURL
        }

        // Without a current Activity no init starts here and initialized stays false, so rewarded
        // loads fail until some later init completes.
        if (adiveryContext().getActivityHolder().getActivity() != null) {
            AdLogger.debug("IS appKey: $appKey")
            IronSource.init(adiveryContext().getActivityHolder().getActivity(), appKey) { markInitialized(this) }
        }
    }

    /**
     * The Adivery placement id is used unchanged as the IronSource ad unit id.
     */
    override fun getAdUnitId(
        placementId: String,
        network: AdNetworks.AdNetworkEntry
    ): String = placementId

    /**
     * Resolves with null; ads come only through the loaders.
     */
    override fun loadAdAsync(
        context: Context,
        adivery: AdiveryContext,
        placementId: String,
        placementType: String,
        responseData: AdNetworks.AdResponseData?,
        attempt: Int
    ): AdFuture<AdNetworks.AdResponseData?> = AdFuture.supplyAsync { noAdResponse() }

    /**
     * Only enabling installs the log listener; passing false leaves any listener already set in
     * place.
     */
    override fun setDebugMode(enabled: Boolean) {
        if (enabled) {
            IronSource.setLogListener { tag, message, code ->
                logIronSourceMessage(tag, message, code)
            }
        }
    }

    override fun createInterstitialLoader(): InterstitialAdLoader {
        return object : InterstitialAdLoader() {
            override fun loadAd(
                context: Context,
                params: JSONObject,
                callback: AdiveryRewardedCallback,
                timeout: Long?
            ) {
                // Interstitial loads can start the SDK themselves when given an Activity. The flag
                // is set by the init completion listener.
                if (!isInitialized && context is Activity) {
                    val appKey = getConfig().getString("app_key")
                    // The load below is issued right away, without waiting for this init's
                    // completion listener.
                    IronSource.init(context, appKey) { markInitialized(this@ISNetwork) }
                }

                // A new listener bound to this load's callback is registered on every load.
                IronSource.setInterstitialListener(
                    ISInterstitialListener(callback, this@ISNetwork)
                )
                IronSource.loadInterstitial()
            }
        }
    }

    class ISInterstitialListener(
        private val callback: AdiveryRewardedCallback,
        private val network: ISNetwork
    ) : InterstitialListener {
        override fun onInterstitialAdClicked() {
            callback.onAdClicked()
        }

        override fun onInterstitialAdClosed() {
            callback.onAdClosed()
        }

        override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
            // A null error or a null message falls back to the fixed text.
            callback.onAdLoadFailed(error?.errorMessage ?: "No ad available at the moment")
        }

        override fun onInterstitialAdOpened() {
        }

        override fun onInterstitialAdShowFailed(error: IronSourceError?) {
            callback.onAdShowFailed(error?.errorMessage ?: "Internal error")
        }

        override fun onInterstitialAdShowSucceeded() {
            callback.onAdShown()
        }

        /**
         * The loaded ad wraps the network, not an ad object from the SDK.
         */
        override fun onInterstitialAdReady() {
            callback.onAdLoaded(ISInterstitialAd(network))
        }
    }

    class ISRewardedLoader(
        private val network: ISNetwork
    ) : AdLoader2() {
        override fun loadAd(
            context: Context,
            params: JSONObject,
            callback: AdiveryVideoCallback,
            timeout: Long?
        ) {
            // Unlike interstitial loads, rewarded loads never start the SDK; they fail at once
            // until init has completed.
            if (!network.isInitialized) {
                callback.onAdLoadFailed("Ironsource not initialized")
                return
            }

            // The SDK is switched to manual loading with this listener, then asked for a rewarded
            // video explicitly.
            IronSource.setManualLoadRewardedVideo(
                ISRewardedVideoListener(
                    callback,
                    this,
                    network
                )
            )
            IronSource.loadRewardedVideo()
        }

        class ISRewardedVideoListener(
            private val callback: AdiveryVideoCallback,
            private val loader: ISRewardedLoader,
            private val network: ISNetwork
        ) : RewardedVideoManualListener {
            override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
                // no op
            }

            override fun onRewardedVideoAdOpened() {
                callback.onAdShown()
            }

            /**
             * Reports the reward recorded by onRewardedVideoAdRewarded, then unregisters the
             * rewarded listener.
             */
            override fun onRewardedVideoAdClosed() {
                callback.onAdClosed(loader.isRewarded())
                IronSource.removeRewardedVideoListener()
            }

            override fun onRewardedVideoAdStarted() {
                // no op
            }

            override fun onRewardedVideoAdEnded() {
                // no op
            }

            override fun onRewardedVideoAdRewarded(placement: Placement?) {
                // Only marks the loader; the reward reaches the callback when the ad closes.
                loader.setRewarded(true)
            }

            override fun onRewardedVideoAdShowFailed(error: IronSourceError?) {
                callback.onAdShowFailed(error?.errorMessage ?: "Internal error")
            }

            override fun onRewardedVideoAdClicked(placement: Placement?) {
                callback.onAdClicked()
            }

            override fun onRewardedVideoAdLoadFailed(error: IronSourceError?) {
                // A null error gives the text with null in place of the message, as in IronSource
                // load failed: null.
                callback.onAdLoadFailed("IronSource load failed: ${error?.errorMessage}")
            }

            override fun onRewardedVideoAdReady() {
                callback.onAdLoaded(ISRewardedAd(network))
            }
        }
    }

    companion object {
        /**
         * Lives in the companion so the init lambdas can set the private flag on the given network
         * instance.
         */
        private fun markInitialized(network: ISNetwork) {
            AdLogger.info("IronSource initialized")
            network.initialized = true
        }

        private fun noAdResponse(): AdNetworks.AdResponseData? {
            return null
        }

        private fun logIronSourceMessage(tag: IronSourceLogger.IronSourceTag, message: String, code: Int) {
            // Each SDK log line becomes tag: message - code in the Adivery log.
            AdLogger.info("$tag: $message - $code")
        }
    }
}
