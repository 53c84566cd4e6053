/*
 * Runs the user-id and SDK-config calls on the IO dispatcher and wraps each outcome in a Result. A
 * non-2xx response is thrown as a TapsellException inside runCatching. Callers therefore get a
 * failed Result instead of an exception. The API proxy is built once, at construction.
 */
package network.sdk

import config.ComponentRegistry
import config.SdkConfig
import app.deviceinfo.EventTracker
import ir.tapsell.mediation.core.CoreHelper
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.mediation.core.network.model.UserIdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SdkRepository constructor(
    private val deviceInfoProvider: EventTracker,
    tapsellConfig: SdkConfig,
    moshiHolder: MoshiHolder,
    retrofitServiceGenerator: RetrofitServiceGenerator,
) {

    /**
     * The cast holds because the proxy is created for TapsellApi::class.java. The base URL is
     * computed from the config only here.
     */
    private val api = retrofitServiceGenerator.createService(
        CoreHelper.baseUrl(tapsellConfig),
        TapsellApi::class.java, moshiHolder
    ) as TapsellApi

    suspend fun fetchUserId(): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val appId = ComponentRegistry.mediationApplicationId
            val userIdRequest = UserIdRequest(deviceInfoProvider.getDeviceInfo())
            api.fetchUserId(appId, userIdRequest).run {
                // A 2xx response with a null body or a null userId succeeds with "" rather than
                // failing.
                if (isSuccessful) body()?.userId.orEmpty() else throw TapsellException(
                    "Error fetching user-id: ${code()} - ${message()}"
                )
            }
        }
    }


    /**
     * Fetch the configuration for the sdk
     */
    suspend fun fetchSdkConfig(): Result<Map<String, Any>> =
        withContext(Dispatchers.IO) {
            runCatching {
                api.fetchSdkConfig(ComponentRegistry.mediationApplicationId).run {
                    // A 2xx response with no body yields an empty map, which callers cannot tell
                    // apart from an empty config.
                    if (isSuccessful) body() ?: emptyMap()
                    else throw TapsellException("Error fetching sdk config: ${code()} - ${message()}")
                }
            }
        }


}
