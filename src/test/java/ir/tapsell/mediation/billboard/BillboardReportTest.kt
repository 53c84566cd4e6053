package ir.tapsell.mediation.billboard

import app.billboard.BannerSizeCacheHolder
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import ir.tapsell.mediation.adapter.billboard.unity.Billboard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.Json
import wiring.CallbackHandlerHolder

/**
 * A loaded ad's impression and show failure, told by the game, are recorded and posted gzipped to
 * the network's events endpoint after the configured debounce; the ad's impression callback URL is
 * called and its call reported to the callback report endpoint.
 */
class BillboardReportTest : SdkTest() {
    @Test
    fun eventsAndCallbackReportsReachTheServer() {
        UnityGame.start()
        Tapsell.requestNativeAd("bb-report", "5f1a2b3c4d5e6f7a8b9c1e05")
        assertNotNull(UnityGame.awaitMessage("OnSuccessfulRequest", "bb-report"))
        val ad = BannerSizeCacheHolder.instance!!.entries.values.single()
        // The show hooks the ad's callbacks to its events.
        CallbackHandlerHolder.instance!!.handleCallbacks(ad)

        Billboard.onNativeAdImpression(ad.id)
        Billboard.onNativeAdImpressionFailure(ad.id, "no view")

        assertTrue(SdkTestServer.eventually(15_000) {
            SdkTestServer.server.requests("/api/v1/ad/events/gzip").flatMap { Json.parse(it.body()) as List<*> }.size >= 2
        })
        val post = SdkTestServer.server.requests("/api/v1/ad/events/gzip").first()
        assertEquals("gzip", post.headers().entries.first { it.key.equals("Content-Encoding", true) }.value.single())
        val events = SdkTestServer.server.requests("/api/v1/ad/events/gzip").flatMap { Json.parse(it.body()) as List<*> }
            .map { it as Map<*, *> }
        assertTrue(events.all { it["suggestionId"] == ad.id })
        assertEquals(setOf("IMPRESSION", "FAILURE"), events.map { it["type"] }.toSet())

        assertNotNull(SdkTestServer.awaitRequest("/billboard/callback/impression", 15_000))
        val report = SdkTestServer.awaitRequest("/api/v1/callback/report/gzip", 15_000)
        assertNotNull(report)
        assertTrue(report!!.body(), ad.id in report.body())
    }
}
