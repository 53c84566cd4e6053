package ir.dorravo

import ir.tapsell.mediation.SdkTestServer

/**
 * The analytics messages that reached the stand-in server, from every parcel so far.
 */
object AnalyticsServer {
    const val PARCEL_PATH = "/api/v1/analytics/parcel"

    fun parcels(): List<Map<*, *>> = SdkTestServer.server.requests(PARCEL_PATH).map { it.json() as Map<*, *> }

    fun messages(): List<Map<*, *>> = parcels().flatMap { it["messages"] as List<*> }.map { it as Map<*, *> }
}
