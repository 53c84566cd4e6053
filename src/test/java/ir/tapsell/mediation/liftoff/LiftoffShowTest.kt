/*
 * Shows a Liftoff rewarded ad and then an interstitial in one started game, each filled from its
 * zone. Each user action is played through VungleStandIn on the unit keys LIFTOFF_REWARDED-1 and
 * LIFTOFF_INTERSTITIAL-1, and after each action the game's message for that ad id must arrive. The
 * rewarded run also checks the order: no OnAdClosed may come before close is called.
 */
package ir.tapsell.mediation.liftoff

import com.vungle.ads.VungleStandIn
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Liftoff's full-screen ads show, and the game hears their impression, click, reward and close as
 * the user acts on them.
 */
class LiftoffShowTest : SdkTest() {
    /**
     * On failure the message gives the expected name, the ad id and every message the game has
     * had, so a missing callback shows what came instead.
     */
    private fun heard(name: String, adId: String) =
        assertNotNull("no $name for $adId in ${UnityGame.messages()}", UnityGame.awaitMessage(name, adId))

    @Test
    fun fullScreenAdsShowToTheirMessages() {
        UnityGame.start()
        Tapsell.requestRewardedAd("r-1", "5f1a2b3c4d5e6f7a8b9c1a01")
        val rewarded = UnityGame.filledAdId("r-1")
        Tapsell.showRewardedAd(rewarded)
        heard("OnAdImpression", rewarded)
        assertTrue(VungleStandIn.click("LIFTOFF_REWARDED-1"))
        heard("OnAdClicked", rewarded)
        assertTrue(VungleStandIn.reward("LIFTOFF_REWARDED-1"))
        heard("OnUserRewarded", rewarded)
        assertTrue("closed while on screen", UnityGame.messages().none { it.first == "OnAdClosed" })
        assertTrue(VungleStandIn.close("LIFTOFF_REWARDED-1"))
        heard("OnAdClosed", rewarded)

        Tapsell.requestInterstitialAd("i-1", "5f1a2b3c4d5e6f7a8b9c1a02")
        val interstitial = UnityGame.filledAdId("i-1")
        Tapsell.showInterstitialAd(interstitial)
        heard("OnAdImpression", interstitial)
        assertTrue(VungleStandIn.click("LIFTOFF_INTERSTITIAL-1"))
        heard("OnAdClicked", interstitial)
        assertTrue(VungleStandIn.close("LIFTOFF_INTERSTITIAL-1"))
        heard("OnAdClosed", interstitial)
        // The interstitial has no reward step, so no OnUserRewarded payload may contain its ad id.
        assertTrue(UnityGame.messages().none { it.first == "OnUserRewarded" && interstitial in it.second })
    }
}
