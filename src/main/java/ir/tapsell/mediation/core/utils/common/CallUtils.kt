package ir.tapsell.mediation.core.utils.common

import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs a Retrofit call asynchronously: a successful answer with a body goes to [onSuccess] on the
 * call's callback executor; a failed call, an unsuccessful status or an empty body to [onFailure].
 */
object CallUtils {
    fun <T> enqueue(call: Call<T>, onSuccess: (T) -> Unit, onFailure: (Throwable) -> Unit) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                when {
                    !response.isSuccessful -> onFailure(IOException("unsuccessful response code: ${response.code()}"))
                    body == null -> onFailure(IOException("response body is null"))
                    else -> onSuccess(body)
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) = onFailure(t)
        })
    }
}

object ApiCallUtils {
    fun <T> enqueueCall(call: Call<T>, onSuccess: (T) -> Unit, onFailure: (Throwable) -> Unit) =
        CallUtils.enqueue(call, onSuccess, onFailure)
}
