/*
 * Builds the mediation API client and turns server payloads into the SDK's ad config models. The
 * Retrofit service is created once, at construction, from the base URL derived from the SDK
 * config. WaterfallMapper and WaterfallResponseHandler pass each waterfall's raw entries through
 * convertAdConfigs. fetchEnabledAdNetworkConfigs calls the enabled-config endpoint itself and maps
 * the reply. In both paths an unrecognised network name is logged and mapped to
 * AdNetwork.Name.Unknown instead of failing.
 */
package app.mediation.network

import app.deviceinfo.PackageInfoHelper
import config.ComponentRegistry
import config.SdkConfig
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.CoreHelper
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2 as Logger
import network.sdk.RetrofitServiceGenerator
import system.info.NetworkTypeDetector
import system.info.TelephonyInfo

internal class MediationRepository(
    private val networkInfo: NetworkTypeDetector,
    private val simInfo: TelephonyInfo,
    private val appInfo: PackageInfoHelper,
    tapsellConfig: SdkConfig,
    moshi: MoshiHolder,
    serviceGenerator: RetrofitServiceGenerator
) {
    /**
     * The cast expects createService to return an instance of the requested interface; any other
     * type throws ClassCastException while the repository is being constructed.
     */
    val api: MediationApi =
        serviceGenerator.createService(
            CoreHelper.baseUrl(tapsellConfig),
            MediationApi::class.java,
            moshi
        ) as MediationApi
    val connectionInfo: NetworkTypeDetector get() = networkInfo
    val deviceInfo: TelephonyInfo get() = simInfo
    /**
     * Computed on the first read of value and cached after that. It holds the known-stores check
     * only when an installer package name exists and mediation is enabled; otherwise it is null.
     * Boolean.and does not short-circuit, so both conditions are always evaluated.
     */
    val commonParams = lazy {
        appInfo.checkKnownStoresInstalled().takeIf { (appInfo.getInstallerPackageName() != null)
                .and(CoreHelper.isMediationEnabled(tapsellConfig)) }
    }

    /**
     * Produces exactly one config per raw entry, in the same order; an empty list gives an empty
     * list.
     */
    fun convertAdConfigs(rawAdNetworkAdConfigs: List<RawAdNetworkAdConfig>): List<AdNetworkAdConfig> {
        return rawAdNetworkAdConfigs.map { rawConfig ->
            val adNetworkName = rawConfig.adNetwork
            // Matching is an exact, case-sensitive comparison with the enum constant names, so a
            // name that differs only in letter case falls through to Unknown.
            val adNetworkType = AdNetwork.Name.values().firstOrNull { adNetworkName == it.name }
                ?: run {
                    Logger.instance.warn(MediationTags.mediatorTag,
                        "Unknown adNetwork name was received in waterfall",
                        "Name" to adNetworkName)
                    AdNetwork.Name.Unknown
                }
            // This when is the lambda's result, so it must cover every raw subtype; adding a
            // subtype needs a branch here. Native is the only type that carries nativeVideoOnly
            // over.
            when (rawConfig) {
                is RawAdNetworkAdConfig.Rewarded -> AdNetworkAdConfig.Rewarded(
                    adNetwork = adNetworkType,
                    zoneId = rawConfig.zoneId,
                    gapTime = rawConfig.gapTime,
                    timeout = rawConfig.timeout,
                    options = rawConfig.options,
                )
                is RawAdNetworkAdConfig.Interstitial -> AdNetworkAdConfig.Interstitial(
                    adNetwork = adNetworkType,
                    zoneId = rawConfig.zoneId,
                    gapTime = rawConfig.gapTime,
                    timeout = rawConfig.timeout,
                    options = rawConfig.options,
                )
                is RawAdNetworkAdConfig.AppOpen -> AdNetworkAdConfig.AppOpen(
                    adNetwork = adNetworkType,
                    zoneId = rawConfig.zoneId,
                    gapTime = rawConfig.gapTime,
                    timeout = rawConfig.timeout,
                    options = rawConfig.options,
                )
                is RawAdNetworkAdConfig.Native -> AdNetworkAdConfig.Native(
                    adNetwork = adNetworkType,
                    zoneId = rawConfig.zoneId,
                    gapTime = rawConfig.gapTime,
                    timeout = rawConfig.timeout,
                    nativeVideoOnly = rawConfig.nativeVideoOnly,
                    options = rawConfig.options,
                )
                is RawAdNetworkAdConfig.Banner -> AdNetworkAdConfig.Banner(
                    adNetwork = adNetworkType,
                    zoneId = rawConfig.zoneId,
                    gapTime = rawConfig.gapTime,
                    timeout = rawConfig.timeout,
                    options = rawConfig.options,
                )
                is RawAdNetworkAdConfig.PreRoll -> AdNetworkAdConfig.PreRoll(
                    adNetwork = adNetworkType,
                    zoneId = rawConfig.zoneId,
                    gapTime = rawConfig.gapTime,
                    timeout = rawConfig.timeout,
                    options = rawConfig.options,
                )
            }
        }
    }

    /**
     * Every exception is returned as a failed Result instead of being thrown, including network
     * errors and the non-success case below.
     */
    suspend fun fetchEnabledAdNetworkConfigs(): Result<List<AdNetworkConfig>> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // The app id comes from ComponentRegistry, not from anything held by this
                // repository.
                val response = api.fetchEnabledConfig(ComponentRegistry.mediationApplicationId)
                // Any non-2xx status, such as 404, becomes a TapsellException carrying the code
                // and message. A successful reply with no body or no adNetworks gives a successful
                // empty list.
                if (!response.isSuccessful)
                    throw TapsellException("Error fetching enabled adnetworks config: ${response.code()} - ${response.message()}")
                (response.body()?.adNetworks ?: emptyList()).map { adNetworkConfig ->
                    val adNetworkName = adNetworkConfig.name
                    // Unknown names fall back to Unknown here in the same way as in
                    // convertAdConfigs.
                    AdNetworkConfig(
                        name = AdNetwork.Name.values().firstOrNull { it.name == adNetworkName }
                            ?: run {
                                Logger.instance.warn(MediationTags.mediatorTag,
                                    "Unknown adNetwork name was received in config",
                                    "Name" to adNetworkName)
                                AdNetwork.Name.Unknown
                            },
                        key = adNetworkConfig.key,
                        id = adNetworkConfig.id,
                        timeout = adNetworkConfig.timeout
                    )
                }
            }
        }
    }
}
