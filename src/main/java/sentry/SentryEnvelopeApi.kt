package sentry

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Posts one error-report envelope to the given URL.
 */
interface SentryEnvelopeApi {
    @POST
    fun sendEnvelope(@Url url: String, @Body envelope: RequestBody): Call<ResponseBody>
}
