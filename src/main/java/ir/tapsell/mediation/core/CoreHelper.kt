package ir.tapsell.mediation.core

import app.util.Duration
import app.util.hours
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

    fun isUserIdFetchEnabled(config: SdkConfig): Boolean = config.getBoolean("userIdFetchEnabled", false)

    fun userIdFetchParam(config: SdkConfig): Duration = config.getDuration("userIdFetchInterval", hours(24))
}

fun isConfigFetchEnabled(config: SdkConfig): Boolean = config.getBoolean("configFetchEnabled", true)

fun configFetchInterval(config: SdkConfig): Duration = config.getDuration("configFetchInterval", hours(6))
