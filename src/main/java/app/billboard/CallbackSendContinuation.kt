/*
 * Calls fetchUrl with the stored string as the URL. A thrown exception and a non-2xx response both
 * end as a failed Result.
 */
package app.billboard

import ir.tapsell.mediation.core.internal.TapsellException

internal class CallbackSendContinuation(private val host: AdApiRepository, private val adId: String) {
    suspend fun run(): Result<Unit> {
        return runCatching {
            val response = host.callbackApi.fetchUrl(adId)
            if (!response.isSuccessful)
                throw TapsellException("Error calling callback: ${response.code()} - ${response.message()}")
        }
    }


}
