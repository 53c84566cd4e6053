package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import ir.tapsell.mediation.adapter.billboard.unity.Billboard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.Json

/**
 * Billboard native ads, one and three in one load, are shown to the game with their content; the
 * game's impression and click of an ad reach the game's callbacks and the network's server, the
 * click opens its landing page, and its destroy tells the game to remove it.
 */
class BillboardNativeTest : SdkTest() {
    @Test
    fun nativeAdsAreShownToTheGameAndReportBack() {
        UnityGame.start()
        Tapsell.requestNativeAd("bb-n", "5f1a2b3c4d5e6f7a8b9c1e05")
        val adId = UnityGame.filledAdId("bb-n")
        Tapsell.requestMultipleNativeAds("bb-ns", "5f1a2b3c4d5e6f7a8b9c1e05", 3)
        assertTrue(eventually { UnityGame.messages().count { it.first == "OnSuccessfulRequest" && "bb-ns" in it.second } == 3 })
        assertEquals("count=3", SdkTestServer.server.requests("/api/v1/ad/load/multiple").single().query())
        val adIds = listOf(adId) + UnityGame.messages().filter { it.first == "OnSuccessfulRequest" && "bb-ns" in it.second }
            .map { (Json.parse(it.second) as Map<*, *>)["adId"] as String }

        val shown = adIds.map { id ->
            Tapsell.showNativeAd(id)
            Json.parse(UnityGame.awaitMessage("OnBillboardNativeAdShow", id)!!) as Map<*, *>
        }
        assertEquals(adIds, shown.map { it["mediationAdId"] })
        val content = shown.first()["content"] as Map<*, *>
        val base = SdkTestServer.server.baseUrl()
        assertEquals(mapOf("title" to "Stand-in native ad", "description" to "A native ad of the SDK's own network",
            "iconUrl" to "${base}billboard/icon.png", "callToActionText" to "Install", "imageUrl" to "${base}billboard/image.png"),
            content - "adId")
        assertEquals(4, shown.map { (it["content"] as Map<*, *>)["adId"] }.distinct().size)

        val networkAdId = content["adId"] as String
        Billboard.onNativeAdImpression(networkAdId)
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", adId))
        Billboard.onNativeAdClick(networkAdId, "callToAction")
        assertNotNull(UnityGame.awaitMessage("OnAdClicked", adId))
        assertClickOpenedAndReported()

        Tapsell.destroyNativeAd(adId)
        val destroyed = Json.parse(UnityGame.awaitMessage("OnBillboardNativeAdDestroy", adId)!!) as Map<*, *>
        assertEquals(mapOf("mediationAdId" to adId, "adId" to networkAdId), destroyed)

        // An ad id that was never filled: its show fails, and its click is only logged.
        Tapsell.showNativeAd("never-filled")
        val failed = Json.parse(UnityGame.awaitMessage("OnFailedShow", "never-filled")!!) as Map<*, *>
        assertEquals("Show ad was invoked with an invalid ad id.", failed["message"])
        Billboard.onNativeAdClick("never-filled", "callToAction")
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals(1, UnityGame.messages().count { it.first == "OnAdClicked" })
    }
}
