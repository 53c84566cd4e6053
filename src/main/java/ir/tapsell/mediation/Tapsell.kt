package ir.tapsell.mediation

import ad.events.ConsentUpdateAction
import ad.events.DestroyBannerAd
import ad.events.DestroyNativeAd
import ad.events.RequestAppOpenAd
import ad.events.RequestBannerAd
import ad.events.RequestInterstitialAd
import ad.events.RequestMultipleNativeAds
import ad.events.RequestNativeAd
import ad.events.RequestRewardedAd
import ad.events.ShowAppOpenAdAction
import ad.events.ShowBannerAdAction
import ad.events.ShowInterstitialAction
import ad.events.ShowNativeAdAction
import ad.events.ShowRewardedAd
import android.util.Log
import config.ThreadPools
import ir.tapsell.mediation.core.LogTags

/**
 * Public entry points. Each one logs and returns on invalid arguments; otherwise it queues an
 * action on the primary pool and returns before that action runs.
 */
object Tapsell {

    /**
     * Used to destroy banner ad.
     *
     * @param adId Id of the ad to destroy
     */
    @JvmStatic
    fun destroyBannerAd(adId: String?) {
        if (adId == null) {
            tpslb("banner ad destroy")
            return
        }
        ThreadPools.executePrimary(DestroyBannerAd(adId))
    }

    /**
     * Used to destroy native ad.
     *
     * @param adId Id of the ad to destroy
     */
    @JvmStatic
    fun destroyNativeAd(adId: String?) {
        if (adId == null) {
            tpslb("native ad destroy")
            return
        }
        ThreadPools.executePrimary(DestroyNativeAd(adId))
    }

    /**
     * Used to request app open ad. requestId is used to identify the request.
     *
     * @param requestId Id of the request
     * @param zoneId Zone to load the ad from
     */
    @JvmStatic
    fun requestAppOpenAd(requestId: String?, zoneId: String?) {
        if (requestId == null || !tpsla(zoneId)) {
            tpslb("app open ad request")
            return
        }
        // zoneId!! cannot fail because tpsla returns true only for a non-null id.
        ThreadPools.executePrimary(RequestAppOpenAd(zoneId!!, requestId))
    }

    /**
     * Used to request banner ad. requestId is used to identify the request.
     *
     * @param requestId Id of the request
     * @param zoneId Zone to load the ad from
     * @param bannerType Size of banner
     */
    @JvmStatic
    fun requestBannerAd(requestId: String?, zoneId: String?, bannerType: Int) {
        if (requestId == null || !tpsla(zoneId)) {
            tpslb("banner ad request")
            return
        }
        ThreadPools.executePrimary(RequestBannerAd(zoneId!!, bannerType, requestId))
    }

    /**
     * Used to request interstitial ad. requestId is used to identify the request.
     *
     * @param requestId Id of the request
     * @param zoneId Zone to load the ad from
     */
    @JvmStatic
    fun requestInterstitialAd(requestId: String?, zoneId: String?) {
        if (requestId == null || !tpsla(zoneId)) {
            tpslb("interstitial ad request")
            return
        }
        ThreadPools.executePrimary(RequestInterstitialAd(zoneId!!, requestId))
    }

    /**
     * Used to request several native ads. requestId is used to identify the request.
     *
     * @param requestId Id of the request
     * @param zoneId Zone to load the ads from
     * @param count Requested ad count, must be more than one
     */
    @JvmStatic
    fun requestMultipleNativeAds(requestId: String?, zoneId: String?, count: Int) {
        // A count of one or less is rejected, so a single ad has to go through requestNativeAd.
        if (requestId == null || !tpsla(zoneId) || count <= 1) {
            tpslb("multiple native ads request")
            return
        }
        ThreadPools.executePrimary(RequestMultipleNativeAds(zoneId!!, count, requestId))
    }

    /**
     * Used to request native ad. requestId is used to identify the request.
     *
     * @param requestId Id of the request
     * @param zoneId Zone to load the ad from
     */
    @JvmStatic
    fun requestNativeAd(requestId: String?, zoneId: String?) {
        if (requestId == null || !tpsla(zoneId)) {
            tpslb("native ad request")
            return
        }
        ThreadPools.executePrimary(RequestNativeAd(zoneId!!, requestId))
    }

    /**
     * Used to request rewarded ad. requestId is used to identify the request.
     *
     * @param requestId Id of the request
     * @param zoneId Zone to load the ad from
     */
    @JvmStatic
    fun requestRewardedAd(requestId: String?, zoneId: String?) {
        if (requestId == null || !tpsla(zoneId)) {
            tpslb("rewarded ad request")
            return
        }
        ThreadPools.executePrimary(RequestRewardedAd(zoneId!!, requestId))
    }

    /**
     * Used to set user consent status about personalized consent data
     *
     * @param isGranted Is user has granted consent
     */
    @JvmStatic
    fun setUserConsent(isGranted: Boolean) {
        // No argument check here, since a Boolean cannot be null.
        ThreadPools.executePrimary(ConsentUpdateAction(isGranted))
    }

    /**
     * Used to show app open ad.
     *
     * @param adId Id of the ad to show
     */
    @JvmStatic
    fun showAppOpenAd(adId: String?) {
        if (adId == null) {
            tpslb("app open ad show")
            return
        }
        ThreadPools.executePrimary(ShowAppOpenAdAction(adId))
    }

    /**
     * Used to show banner ad.
     *
     * @param adId Id of the ad to show
     */
    @JvmStatic
    fun showBannerAd(adId: String?, gravity: Int) {
        if (adId == null) {
            tpslb("banner ad show")
            return
        }
        // gravity is forwarded without any check; only adId is validated.
        ThreadPools.executePrimary(ShowBannerAdAction(gravity, adId))
    }

    /**
     * Used to show interstitial ad.
     *
     * @param adId Id of the ad to show
     */
    @JvmStatic
    fun showInterstitialAd(adId: String?) {
        if (adId == null) {
            tpslb("interstitial ad show")
            return
        }
        ThreadPools.executePrimary(ShowInterstitialAction(adId))
    }

    /**
     * Used to show native ad.
     *
     * @param adId Id of the ad to show
     */
    @JvmStatic
    fun showNativeAd(adId: String?) {
        if (adId == null) {
            tpslb("native ad show")
            return
        }
        ThreadPools.executePrimary(ShowNativeAdAction(adId))
    }

    /**
     * Used to show rewarded ad.
     *
     * @param adId Id of the ad to show
     */
    @JvmStatic
    fun showRewardedAd(adId: String?) {
        if (adId == null) {
            tpslb("rewarded ad show")
            return
        }
        ThreadPools.executePrimary(ShowRewardedAd(adId))
    }

    /**
     * Checks that the zone id is a 24-digit hex id or a UUID, logging an error otherwise.
     */
    @JvmStatic
    fun tpsla(zoneId: String?): Boolean {
        // Both patterns are anchored, so the whole string must match: 24 hex digits, or 8-4-4-4-12
        // hex groups with hyphens. Hex letters may be either case. Blank, null or padded ids fail.
        if (zoneId == null || !(zoneId.matches(Regex("^[a-fA-F0-9]{24}$")) ||
                zoneId.matches(Regex("^[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}$")))
        ) {
            // A null id is logged as "null".
            Log.e(LogTags.tapsellTag, "Invalid Zone Id were received for $zoneId")
            return false
        }
        return true
    }

    @JvmStatic
    fun tpslb(apiName: String?) {
        Log.e(LogTags.tapsellTag, "Invalid parameters were received for $apiName api. The call will be ignored.")
    }

}
