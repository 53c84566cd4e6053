/*
 * Models the waterfall response as a sealed family with one subtype per ad type. Each subtype
 * narrows waterfall to its own RawAdNetworkAdConfig subtype and fixes adType in its body, while
 * waterfallId sits in the shared base constructor and is passed through.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ads.cache.AdType

/**
 * A waterfall of ad network configs; each subtype carries the entries of its own ad type.
 */
sealed class WaterfallResponse(@Json(name = "waterfallId") val waterfallId: String) {
    /**
     * Set in each subtype's body rather than its constructor, so the Banner, Interstitial and
     * Native adapters neither read nor write it.
     */
    abstract val adType: AdType
    /**
     * Each subtype overrides this with a narrower element type, so the list holds only configs of
     * the matching ad type.
     */
    abstract val waterfall: List<RawAdNetworkAdConfig>

    @JsonClass(generateAdapter = true)
    class Banner(
        waterfallId: String,
        @Json(name = "waterfall") override val waterfall: List<RawAdNetworkAdConfig.Banner>,
    ) : WaterfallResponse(waterfallId) {
        override val adType: AdType = AdType.BANNER
    }

    @JsonClass(generateAdapter = true)
    class Interstitial(
        waterfallId: String,
        @Json(name = "waterfall") override val waterfall: List<RawAdNetworkAdConfig.Interstitial>,
    ) : WaterfallResponse(waterfallId) {
        override val adType: AdType = AdType.INTERSTITIAL
    }

    @JsonClass(generateAdapter = true)
    class Rewarded(
        waterfallId: String,
        @Json(name = "waterfall") override val waterfall: List<RawAdNetworkAdConfig.Rewarded>,
    ) : WaterfallResponse(waterfallId) {
        override val adType: AdType = AdType.REWARDED
    }

    @JsonClass(generateAdapter = true)
    class PreRoll(
        waterfallId: String,
        @Json(name = "waterfall") override val waterfall: List<RawAdNetworkAdConfig.PreRoll>,
    ) : WaterfallResponse(waterfallId) {
        override val adType: AdType = AdType.PRE_ROLL
    }

    @JsonClass(generateAdapter = true)
    class Native(
        waterfallId: String,
        @Json(name = "waterfall") override val waterfall: List<RawAdNetworkAdConfig.Native>,
    ) : WaterfallResponse(waterfallId) {
        override val adType: AdType = AdType.NATIVE
    }
}
