/*
 * Describes per-ad-network settings for one ad placement, read from JSON with Moshi. A sealed base
 * holds the network, zone id, gap time and timeout, and one subclass per ad format adds its
 * options. Native alone narrows options to AdOptions.Native and adds a video-only flag.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.adnetwork.AdNetwork.Name as AdNetwork
import app.util.Duration as Time

/**
 * Every subclass forwards these constructor parameters unchanged, so the JSON names adNetwork,
 * zoneId, gapTime and timeout apply to all formats.
 */
sealed class AdNetworkAdConfig(
    @Json(name = "adNetwork")
    val adNetwork: AdNetwork,
    @Json(name = "zoneId")
    val zoneId: String,
    @Json(name = "gapTime")
    val gapTime: Time,
    @Json(name = "timeout")
    val timeout: Time
) {
    /**
     * This property is abstract so each subclass can declare its own options type, and each
     * subclass overrides it as a constructor property.
     */
    @Json(name = "options")
    abstract val options: AdOptions

    @JsonClass(generateAdapter = true)
    class Banner(
        adNetwork: AdNetwork,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        override val options: AdOptions,
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)

    @JsonClass(generateAdapter = true)
    class Interstitial(
        adNetwork: AdNetwork,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        override val options: AdOptions,
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)

    @JsonClass(generateAdapter = true)
    class PreRoll(
        adNetwork: AdNetwork,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        override val options: AdOptions,
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)

    @JsonClass(generateAdapter = true)
    class Rewarded(
        adNetwork: AdNetwork,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        override val options: AdOptions,
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)

    /**
     * When nativeVideoOnly is missing from the JSON, the generated adapter uses the default value
     * false.
     */
    @JsonClass(generateAdapter = true)
    class Native(
        adNetwork: AdNetwork,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        @Json(name = "nativeVideoOnly")
        val nativeVideoOnly: Boolean = false,
        override val options: AdOptions.Native,
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)

    @JsonClass(generateAdapter = true)
    class AppOpen(
        adNetwork: AdNetwork,
        zoneId: String,
        gapTime: Time,
        timeout: Time,
        override val options: AdOptions
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)
}
