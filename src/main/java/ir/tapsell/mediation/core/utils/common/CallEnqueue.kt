package ir.tapsell.mediation.core.utils.common

import ir.tapsell.mediation.core.internal.TapsellException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the call: a 2xx answer with a body goes to [onSuccess]; any other answer, a network error,
 * or an exception thrown by [onSuccess] goes to [onFailure].
 */
fun <T> Call<T>.enqueue(onSuccess: (T) -> Unit, onFailure: (Throwable) -> Unit) = enqueue(object : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            onFailure(TapsellException("HTTP ${response.code()} ${response.message()}: ${call.request().url}"))
            return
        }
        try {
            onSuccess(body)
        } catch (e: Exception) {
            onFailure(e)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) = onFailure(t)
})
