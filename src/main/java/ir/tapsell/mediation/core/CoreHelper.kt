package ir.tapsell.mediation.core

import app.util.Duration
import app.util.hours
import config.AppStatus
import config.ComponentRegistry
import config.SdkConfig

/**
 * Reads the core's settings from the SDK config.
 */
object CoreHelper {
    /**
     * The base URL of the SDK's servers: the "baseUrl" config value, else the host application's
     * manifest meta-data [BASE_URL_KEY], which the Core reads when it starts.
     */
    var defaultBaseUrl: String = ""

    const val BASE_URL_KEY = "ir.tapsell.mediation.BASE_URL"

    fun baseUrl(config: SdkConfig): String = config.getString("baseUrl", defaultBaseUrl)

    /** The app's status; an inactive app requests no ads. */
    fun getStatus(config: SdkConfig): AppStatus = AppStatus.fromValue(config.getString("appStatus", "ACTIVE"))

    /** The id of the SDK config in use, sent with reports. */
    fun getSdkConfigId(config: SdkConfig): String = config.getString("configId", "")

    fun getConfigId(config: SdkConfig): String = getSdkConfigId(config)

    fun isMediationEnabled(config: SdkConfig): Boolean = config.getBoolean("mediationEnabled", true)

    /** The app key that the Mediator read from the manifest. */
    fun appKey(config: SdkConfig): String = ComponentRegistry.mediationApplicationId

    fun isUserIdFetchEnabled(config: SdkConfig): Boolean = config.getBoolean("userIdFetchEnabled", false)

    fun userIdFetchParam(config: SdkConfig): Duration = config.getDuration("userIdFetchInterval", hours(24))
}

fun isConfigFetchEnabled(config: SdkConfig): Boolean = config.getBoolean("configFetchEnabled", true)

fun configFetchInterval(config: SdkConfig): Duration = config.getDuration("configFetchInterval", hours(6))
