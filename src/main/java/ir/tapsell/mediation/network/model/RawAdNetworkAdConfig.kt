/*
 * Defines per-network ad zone settings that Moshi reads from JSON. A sealed base class holds the
 * network name, zone id, gap time and timeout. Six ad-format subclasses pass these up unchanged,
 * and each one overrides `options` with its own default value. That default applies when the JSON
 * leaves `options` out.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.util.Duration as Time
import ir.tapsell.mediation.adnetwork.AdOptions

/**
 * The class is sealed, so the six subclasses here are the only formats, and a `when` over them can
 * be exhaustive.
 */
sealed class RawAdNetworkAdConfig(
    @Json(name = "adNetwork") val adNetwork: String,
    @Json(name = "zoneId") val zoneId: String,
    @Json(name = "gapTime") val gapTime: Time,
    @Json(name = "timeout") val timeout: Time
) {
    /**
     * The property is abstract so that each format supplies its own default. `Native` also narrows
     * the type to `AdOptions.Native`.
     */
    @Json(name = "options")
    abstract val options: AdOptions

    /**
     * `options` falls back to `VideoOptions` when it is absent, rather than to a format named
     * after `PreRoll`.
     */
    @JsonClass(generateAdapter = true)
    class PreRoll(
        adNetwork: String,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        override val options: AdOptions = AdOptions.VideoOptions
    ) : RawAdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)

    /**
     * `nativeVideoOnly` defaults to false and `options` defaults to `AdOptions.Native(false)`.
     * These defaults are set separately, and nothing in this class derives one from the other.
     */
    @JsonClass(generateAdapter = true)
    class Native(
        adNetwork: String,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        @Json(name = "nativeVideoOnly") val nativeVideoOnly: Boolean = false,
        override val options: AdOptions.Native = AdOptions.Native(false)
    ) : RawAdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout) {

    }

    @JsonClass(generateAdapter = true)
    class Interstitial(
        adNetwork: String,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        override val options: AdOptions = AdOptions.InterstitialOptions
    ) : RawAdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)

    @JsonClass(generateAdapter = true)
    class Banner(
        adNetwork: String,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        override val options: AdOptions = AdOptions.BannerOptions
    ) : RawAdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)

    @JsonClass(generateAdapter = true)
    class Rewarded(
        adNetwork: String,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        override val options: AdOptions = AdOptions.RewardedOptions
    ) : RawAdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)

    @JsonClass(generateAdapter = true)
    class AppOpen(
        adNetwork: String,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        override val options: AdOptions = AdOptions.AppOpenOptions
    ) : RawAdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)
}
