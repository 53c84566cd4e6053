/*
 * Retrofit interface for the mediation server's HTTP endpoints: fetching one zone's waterfall,
 * fetching an app's default waterfalls keyed by zone, posting batched reports with device time
 * headers, and reading which ad networks are enabled. The first three return Call objects that the
 * caller must execute or enqueue. The last is a suspend function returning the raw Response, so
 * the caller checks the status code itself.
 */
package app.mediation.network

import app.util.Duration as Time
import ir.tapsell.mediation.network.model.AdNetworksConfigResponse
import ir.tapsell.mediation.network.model.WaterfallRequest
import ir.tapsell.mediation.network.model.WaterfallResponse
import ir.tapsell.mediation.report.Report
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface MediationApi {
    @POST("api/v1/waterfall/zone/{zoneId}")
    fun getWaterfall(
        @Header("app-id") appId: String,
        @Header("request-id") requestId: String,
        @Path("zoneId") zoneId: String,
        @Body request: WaterfallRequest
    ): Call<WaterfallResponse>

    /**
     * The map keys are zone ids; WaterfallMapper copies each key into its Waterfall's zoneId.
     */
    @POST("api/v1/waterfall/default/{appId}")
    fun getDefaultWaterfalls(
        @Path("appId") appId: String,
        @Body request: WaterfallRequest
    ): Call<Map<String, WaterfallResponse>>

    /**
     * Retrofit leaves out any header whose argument is null, so the nullable time and timezone
     * values are only sent when known.
     */
    @POST("api/v1/report/{appId}")
    fun sendReport(
        @Header("time") time: Time,
        @Header("ntp-time") ntpTime: Long?,
        @Header("google-ntp-time") googleNtpTime: Long?,
        @Header("timezone") timezone: String?,
        @Header("auto-timezone") autoTimezone: Boolean?,
        @Header("auto-time") autoTime: Boolean?,
        @Path("appId") appId: String,
        @Body report: List<@JvmSuppressWildcards Report>
    ): Call<ResponseBody>

    @GET("api/v1/ad-network-app/enabled/{appId}")
    suspend fun fetchEnabledConfig(
        @Path("appId") appId: String
    ): Response<AdNetworksConfigResponse>
}
