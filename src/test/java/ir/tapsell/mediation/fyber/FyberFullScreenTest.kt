package ir.tapsell.mediation.fyber

import com.fyber.inneractive.sdk.external.FyberStandIn
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Fyber, started with the server's key, fills rewarded and interstitial zones, and the game hears
 * each shown ad's impression, click, reward and close.
 */
class FyberFullScreenTest : SdkTest() {
    @Test
    fun fullScreenAdsShowToTheirMessages() {
        UnityGame.start()
        Tapsell.requestRewardedAd("fr-1", "5f1a2b3c4d5e6f7a8b9c1c01")
        val rewarded = UnityGame.filledAdId("fr-1")
        // The app id is read once the first zone has filled, by which time Fyber has been started
        // with the server's key.
        assertEquals("local-stub-fyber-app-id-104", FyberStandIn.appId)
        Tapsell.showRewardedAd(rewarded)
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", rewarded))
        assertTrue(FyberStandIn.click("1020304"))
        assertNotNull(UnityGame.awaitMessage("OnAdClicked", rewarded))
        assertTrue(FyberStandIn.reward("1020304"))
        assertNotNull(UnityGame.awaitMessage("OnUserRewarded", rewarded))
        assertTrue(FyberStandIn.close("1020304"))
        // The rewarded ad was rewarded before its close, and its close reports COMPLETED.
        assertEquals("COMPLETED", UnityGame.closed(rewarded)["completionState"])

        Tapsell.requestInterstitialAd("fi-1", "5f1a2b3c4d5e6f7a8b9c1c02")
        val interstitial = UnityGame.filledAdId("fi-1")
        Tapsell.showInterstitialAd(interstitial)
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", interstitial))
        assertTrue(FyberStandIn.click("1020305"))
        assertNotNull(UnityGame.awaitMessage("OnAdClicked", interstitial))
        assertTrue(FyberStandIn.close("1020305"))
        // With no reward step, the interstitial's close reports UNKNOWN.
        assertEquals("UNKNOWN", UnityGame.closed(interstitial)["completionState"])
    }
}
