/*
 * Fires three invalid calls first (a null request id, a zone id not in zone form, and a
 * multiple-native request), then one real request to a zone that fills nowhere. Awaiting that
 * failure lets the earlier calls answer if they were going to. After that, neither the messages
 * nor the server's request log may hold a trace of them.
 */
package ir.tapsell.mediation.request

import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.Json

/**
 * A zone whose waterfall fills nowhere answers OnFailedRequest, and invalid arguments send nothing.
 */
class FailedRequestTest : SdkTest() {
    @Test
    fun failingZoneAndInvalidArguments() {
        UnityGame.start()
        Tapsell.requestRewardedAd(null, "5f1a2b3c4d5e6f7a8b9c0d1f")
        Tapsell.requestRewardedAd("bad-zone", "not-a-zone")
        Tapsell.requestMultipleNativeAds("one-native", "5f1a2b3c4d5e6f7a8b9c0d21", 1)

        Tapsell.requestRewardedAd("failing-1", "5f1a2b3c4d5e6f7a8b9c0d22")
        val answer = UnityGame.awaitMessage("OnFailedRequest", "failing-1")
        assertNotNull("no OnFailedRequest in ${UnityGame.messages()}", answer)
        assertEquals("failing-1", (Json.parse(answer) as Map<*, *>)["requestId"])

        assertTrue(UnityGame.messages().none { "bad-zone" in it.second || "one-native" in it.second })
        assertTrue(SdkTestServer.server.requests("/api/v1/waterfall/zone/not-a-zone").isEmpty())
        // Exactly one waterfall request reached the server, the one for failing-1.
        assertEquals(1, SdkTestServer.server.requests("/api/v1/waterfall/zone/").size)
    }
}
