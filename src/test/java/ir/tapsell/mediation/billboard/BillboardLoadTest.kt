package ir.tapsell.mediation.billboard

import ads.cache.AdType
import app.billboard.BannerSizeCacheHolder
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
 * A game request on a zone whose waterfall names the SDK's own network loads its ad from the
 * network's server: every ad type fills, the answer is kept as the ad's pages of typed elements,
 * and a zone with no ad answers OnFailedRequest.
 */
class BillboardLoadTest : SdkTest() {
    @Test
    fun eachZoneFillsAndTheFailingOneFails() {
        UnityGame.start()
        Tapsell.requestRewardedAd("bb-rewarded", "5f1a2b3c4d5e6f7a8b9c1e01")
        Tapsell.requestInterstitialAd("bb-interstitial", "5f1a2b3c4d5e6f7a8b9c1e02")
        Tapsell.requestAppOpenAd("bb-app-open", "5f1a2b3c4d5e6f7a8b9c1e03")
        Tapsell.requestBannerAd("bb-banner", "5f1a2b3c4d5e6f7a8b9c1e04", 1)
        Tapsell.requestNativeAd("bb-native", "5f1a2b3c4d5e6f7a8b9c1e05")
        for (requestId in listOf("bb-rewarded", "bb-interstitial", "bb-app-open", "bb-banner", "bb-native")) {
            val answer = UnityGame.awaitMessage("OnSuccessfulRequest", requestId)
            assertNotNull("no OnSuccessfulRequest for $requestId in ${UnityGame.messages()}", answer)
        }
        Tapsell.requestRewardedAd("bb-fail", "5f1a2b3c4d5e6f7a8b9c1e06")
        assertNotNull(UnityGame.awaitMessage("OnFailedRequest", "bb-fail"))
        // Several natives come in one load of that many ads, one answer to the game for each.
        Tapsell.requestMultipleNativeAds("bb-natives", "5f1a2b3c4d5e6f7a8b9c1e05", 2)
        assertTrue(SdkTestServer.eventually(15_000) {
            UnityGame.messages().count { it.first == "OnSuccessfulRequest" && "bb-natives" in it.second } == 2
        })
        assertEquals("count=2", SdkTestServer.server.requests("/api/v1/ad/load/multiple").single().query())

        val loads = SdkTestServer.server.requests("/api/v1/ad/load/single/gzip")
        assertEquals(6, loads.size)
        val banner = Json.parse(loads.first { "1e04" in it.body() }.body()) as Map<*, *>
        assertEquals(mapOf("type" to "BANNER", "zoneId" to "5f1a2b3c4d5e6f7a8b9c1e04", "bannerSize" to "BANNER_320_50"), banner["request"])
        assertEquals("5f1a2b3c4d5e6f7a8b9c1e00", banner["appId"])

        // The loaded ads wait in the cache as pages of typed elements.
        val ads = BannerSizeCacheHolder.instance!!.entries.values
        assertEquals(7, ads.size)
        val types = ads.first { it.type == AdType.REWARDED }.pages.flatMap { page -> (page.elements + page.layout?.elements.orEmpty()).map { it.type.name } }
        assertTrue(types.containsAll(listOf("Webview", "Image", "Button", "DeviceBackButton", "Video", "Icon", "Rectangle", "Progress")))
    }
}
