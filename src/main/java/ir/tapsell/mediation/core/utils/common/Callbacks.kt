package ir.tapsell.mediation.core.utils.common

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs a Retrofit call and reports a 2xx answer to onSuccess, anything else to onFailure.
 */
object Callbacks {
    fun attach(futureListener: Call<ResponseBody>, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        futureListener.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) onSuccess()
                else onFailure(IllegalStateException("HTTP ${response.code()} ${response.message()}"))
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) = onFailure(t)
        })
    }
}
