/*
 * Fetches the billboard config map for the application id and returns any thrown error as a failed
 * Result.
 */
package app.billboard

import ir.tapsell.mediation.core.internal.TapsellException

class FetchBillboardConfigContinuation(private val courier: AdApiRepository) {
	suspend fun invokeSuspend(): Result<Map<String, Any>> {
		return kotlin.runCatching {
			val response = courier.billboardApi.fetchConfigs(AdvertisingConfigHolder.applicationId)
			// A non-success status becomes a failure carrying the code and message; a success with
			// no body yields an empty map.
			if (!response.isSuccessful) throw TapsellException(
				"Error fetching billboard config: ${response.code()} - ${response.message()}"
			)
			return@runCatching response.body() ?: emptyMap()
		}
	}
}
