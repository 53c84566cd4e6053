package ir.tapsell.mediation.legacy

import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import ir.tapsell.sdk.TapsellStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The legacy network starts with the server's key and takes the user's consent; its rewarded,
 * interstitial and banner zones fill and show, and the game hears their events.
 */
class LegacyAdsTest : SdkTest() {
    @Test
    fun adsFillAndShowThroughTheLegacySdk() {
        UnityGame.start()
        Tapsell.requestRewardedAd("r-1", "5f1a2b3c4d5e6f7a8b9c1d01")
        val rewarded = UnityGame.filledAdId("r-1")
        assertEquals("local-stub-legacy-key-0123456789abcdef", TapsellStandIn.appKey())
        Tapsell.setUserConsent(true)
        assertTrue(eventually { TapsellStandIn.consent() == true })

        Tapsell.showRewardedAd(rewarded)
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", rewarded))
        assertTrue(TapsellStandIn.click("legacy-rewarded-zone"))
        assertNotNull(UnityGame.awaitMessage("OnAdClicked", rewarded))
        assertTrue(TapsellStandIn.reward("legacy-rewarded-zone", true))
        assertNotNull(UnityGame.awaitMessage("OnUserRewarded", rewarded))
        assertEquals("COMPLETED", UnityGame.closed(rewarded)["completionState"])
        assertTrue(TapsellStandIn.close("legacy-rewarded-zone"))

        Tapsell.requestInterstitialAd("i-1", "5f1a2b3c4d5e6f7a8b9c1d02")
        val interstitial = UnityGame.filledAdId("i-1")
        Tapsell.showInterstitialAd(interstitial)
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", interstitial))
        assertTrue(TapsellStandIn.close("legacy-interstitial-zone"))
        assertEquals("UNKNOWN", UnityGame.closed(interstitial)["completionState"])

        Tapsell.requestBannerAd("b-1", "5f1a2b3c4d5e6f7a8b9c1d03", 1)
        val banner = UnityGame.filledAdId("b-1")
        Tapsell.showBannerAd(banner, 1)
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", banner))
        // The stand-in's banner can be clicked while it is in the game's window.
        assertTrue(eventually { TapsellStandIn.click("legacy-banner-zone") })
        assertNotNull(UnityGame.awaitMessage("OnAdClicked", banner))
        Tapsell.destroyBannerAd(banner)
        // Polled, since the banner's removal from the window may land later than the destroy call.
        assertTrue(eventually { !TapsellStandIn.click("legacy-banner-zone") })
    }
}
