package stubserver

import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The stand-in server's mediation endpoints answer in the shapes the SDK's models read.
 */
class MediationEndpointsTest {
    companion object {
        private val server: StubServer = StubServer.start(0)

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private val http = HttpClient.newHttpClient()

    private fun call(method: String, path: String, body: String? = null, vararg headers: String): Pair<Int, Any?> {
        val builder = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
            .method(method, body?.let { HttpRequest.BodyPublishers.ofString(it) } ?: HttpRequest.BodyPublishers.noBody())
        if (headers.isNotEmpty()) builder.headers(*headers)
        val response = http.send(builder.build(), HttpResponse.BodyHandlers.ofString())
        return response.statusCode() to Json.parse(response.body())
    }

    @Test
    fun enabledAdNetworksAreListedUnderAdNets() {
        val (status, json) = call("GET", "api/v1/ad-network-app/enabled/app-1")
        assertEquals(200, status)
        val adNets = (json as Map<*, *>)["adNets"] as List<*>
        assertEquals("Applovin", (adNets.single() as Map<*, *>)["name"])
    }

    @Test
    fun zoneWaterfallCarriesAdTypeIdAndEntries() {
        val (status, json) = call("POST", "api/v1/waterfall/zone/5f1a2b3c4d5e6f7a8b9c0d21", "{}",
            "app-id", "app-1", "request-id", "request-1")
        assertEquals(200, status)
        json as Map<*, *>
        assertEquals("NATIVE", json["adType"])
        assertEquals("waterfall-native-1", json["waterfallId"])
        val entry = (json["waterfall"] as List<*>).single() as Map<*, *>
        assertEquals("Applovin", entry["adNetwork"])
        assertEquals(5000L, (entry["timeout"] as Number).toLong())
        assertEquals(404, call("POST", "api/v1/waterfall/zone/unknown", "{}", "app-id", "a", "request-id", "r").first)
    }

    @Test
    fun defaultWaterfallsAreKeyedByZoneAndReportsAreRecorded() {
        val (status, json) = call("POST", "api/v1/waterfall/default/app-1", "{}")
        assertEquals(200, status)
        json as Map<*, *>
        assertTrue(json.keys.containsAll(listOf("5f1a2b3c4d5e6f7a8b9c0d1e", "5f1a2b3c4d5e6f7a8b9c0d22")))
        assertTrue(json.values.all { (it as Map<*, *>)["adType"] in setOf("REWARDED", "INTERSTITIAL", "BANNER", "NATIVE") })
        assertEquals(200, call("POST", "api/v1/report/app-1", """[{"type":"FILL"}]""").first)
        assertEquals(400, call("POST", "api/v1/report/app-1", "{}").first)
        assertEquals(2, server.requests("/api/v1/report/").size)
    }
}
