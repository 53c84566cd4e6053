/*
 * Retrofit declarations for the billboard callback and reporting endpoints. fetchUrl suspends and
 * takes a full URL through @Url. The two POST methods send their list as the request body and
 * return Calls that the caller must run.
 */
package app.billboard

import ir.tapsell.mediation.core.network.NoStandardHeaders
import network.sdk.GzipBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

@JvmSuppressWildcards
interface CallbackApi {

    @GET
    @NoStandardHeaders
    suspend fun fetchUrl(
        @Url url: String
    ): retrofit2.Response<Unit>

    @POST("api/v1/ad/events/gzip")
    @GzipBody
    fun sendEvents(
        @Body events: List<ir.tapsell.mediation.billboard.ad.event.Event>
    ): Call<ResponseBody>

    @POST("api/v1/callback/report/gzip")
    @GzipBody
    fun sendCallbackReports(
        @Body reports: List<ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport>
    ): Call<ResponseBody>
}
