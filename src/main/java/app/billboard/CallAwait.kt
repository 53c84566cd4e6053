/*
 * Runs an OkHttp call inside a cancellable coroutine and reports the outcome as a Result instead
 * of throwing. execute() blocks the calling thread, so the caller picks the dispatcher. Exceptions
 * from it become failures.
 */
package app.billboard

import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.ResponseBody

internal suspend fun Call.awaitResponse(): Result<ResponseBody> {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation(CallCancellation(this))
        runCatching {
            execute()
        }.fold(
            onSuccess = { response ->
                response.body.let {
                    when {
                        // A non-2xx code closes the response here, because no body is handed on to
                        // be closed later.
                        !response.isSuccessful -> {
                            response.close()
                            continuation.resume(
                                Result.failure(IOException("unsuccessful response code: ${response.code}"))
                            )
                        }
                        it == null -> continuation.resume(Result.failure(IOException("response body is null")))
                        else -> continuation.resume(
                            Result.success(it), ResponseCloser(response)
                        )
                    }
                }
            },
            onFailure = { t ->
                continuation.resume(Result.failure(t))
            }
        )
    }
}
