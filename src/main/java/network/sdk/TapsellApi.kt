/*
 * Declares the two Retrofit endpoints. Both return a raw Response, so callers check the status
 * code themselves.
 */
package network.sdk

import ir.tapsell.mediation.core.network.model.UserIdRequest
import ir.tapsell.mediation.core.network.model.UserIdResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface TapsellApi {
    @POST("api/v1/user/info")
    suspend fun fetchUserId(
        @Header("app-id") appId: String,
        @Body body: UserIdRequest,
    ): Response<UserIdResponse>


    /**
     * The leading slash resolves this path from the host root, dropping any path in the base URL,
     * unlike the relative user-info path.
     */
    @GET("/api/v1/sdk-config/{appId}")
    suspend fun fetchSdkConfig(
        @Path("appId") appId: String,
    ): Response<Map<String, Any>>
}
