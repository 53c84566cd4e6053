/*
 * Declares the Retrofit endpoints for the billboard service: a suspending config fetch keyed by
 * app id, and single- and multi-ad loads that return Call objects, which the caller must execute
 * or enqueue itself.
 */
package app.billboard

import ir.tapsell.mediation.billboard.network.model.AdRequestModel
import ir.tapsell.mediation.billboard.network.model.AdResponseModel
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BillboardApi {
    @GET("api/v1/configs/{appId}")
    suspend fun fetchConfigs(
        @Path("appId") appId: String
    ): Response<Map<String, Any>>

    @POST("api/v1/ad/load/single/gzip")
    fun loadSingleAd(
        @Body requestModel: AdRequestModel
    ): Call<AdResponseModel>

    /**
     * The number of ads goes as the count query parameter, while the body is the same request
     * model a single load sends.
     */
    @POST("api/v1/ad/load/multiple")
    fun loadMultipleAds(
        @Query("count") adCount: Int,
        @Body requestModel: AdRequestModel
    ): Call<List<AdResponseModel>>
}
