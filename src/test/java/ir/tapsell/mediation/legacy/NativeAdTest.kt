package ir.tapsell.mediation.legacy

import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import ir.tapsell.mediation.adapter.legacy.unity.Legacy
import ir.tapsell.sdk.TapsellStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.Json

/**
 * A native zone that the legacy network can't fill fails with its message. A native ad fills;
 * shown, its content goes to the game, which reports its impression and click back; destroyed, the
 * game is told to remove it.
 */
class NativeAdTest : SdkTest() {
    @Test
    fun nativeAdReachesTheGameAndReportsBack() {
        UnityGame.start()
        Tapsell.requestNativeAd("n-0", "5f1a2b3c4d5e6f7a8b9c1d05")
        val failed = Json.parse(UnityGame.awaitMessage("OnFailedRequest", "n-0")!!) as Map<*, *>
        assertEquals("{Legacy=No ad available}", failed["message"])

        Tapsell.requestNativeAd("n-1", "5f1a2b3c4d5e6f7a8b9c1d04")
        val adId = UnityGame.filledAdId("n-1")

        Tapsell.showNativeAd(adId)
        val shown = Json.parse(UnityGame.awaitMessage("OnLegacyNativeAdShow", adId)!!) as Map<*, *>
        assertEquals(adId, shown["requestId"])
        val content = shown["content"] as Map<*, *>
        val legacyAdId = content["adId"] as String
        assertEquals("Native ad 1 of zone legacy-native-zone", content["description"])
        assertTrue((content["iconUrl"] as String).endsWith("/$legacyAdId/icon.png"))
        assertEquals(listOf(legacyAdId), TapsellStandIn.nativeImpressions())

        Legacy.onNativeAdImpression(adId)
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", adId))
        Legacy.onNativeAdClick(adId)
        assertNotNull(UnityGame.awaitMessage("OnAdClicked", adId))
        assertTrue(eventually { TapsellStandIn.nativeClicks() == listOf(legacyAdId) })

        Tapsell.destroyNativeAd(adId)
        assertNotNull(UnityGame.awaitMessage("OnLegacyNativeAdDestroy", adId))
    }
}
