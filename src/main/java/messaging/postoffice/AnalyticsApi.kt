package messaging.postoffice

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

internal interface AnalyticsApi {
    /**
     * A stamped parcel of messages, as JSON.
     */
    @POST("api/v1/analytics/parcel")
    fun sendParcel(@Body parcel: RequestBody): Call<ResponseBody>
}
