/*
 * Shows a Mintegral rewarded ad and then an interstitial in one started game. Clicks, the reward
 * and the close are driven through MintegralStandIn on each unit key, and the game's message for
 * the ad id is read after each step. UnityGame.closed gives the close payload, whose
 * completionState separates a rewarded video watched to its end (COMPLETED) from an interstitial
 * that was only closed (SKIPPED).
 */
package ir.tapsell.mediation.mintegral

import com.mbridge.msdk.out.MintegralStandIn
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Mintegral's zones fill and show from the SDK's start: the game hears impression, click, reward
 * (a rewarded video watched to its end) and close.
 */
class MintegralShowTest : SdkTest() {
    @Test
    fun fullScreenAdsShowToTheirMessages() {
        UnityGame.start()
        Tapsell.requestRewardedAd("r-1", "5f1a2b3c4d5e6f7a8b9c1b01")
        val rewarded = UnityGame.filledAdId("r-1")
        Tapsell.showRewardedAd(rewarded)
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", rewarded))
        assertTrue(MintegralStandIn.click("mb-rewarded-unit-1"))
        assertNotNull(UnityGame.awaitMessage("OnAdClicked", rewarded))
        assertTrue(MintegralStandIn.reward("mb-rewarded-unit-1"))
        // Close is called before OnUserRewarded is awaited, so the reward message may arrive with
        // the close rather than on reward alone.
        assertTrue(MintegralStandIn.close("mb-rewarded-unit-1"))
        assertNotNull(UnityGame.awaitMessage("OnUserRewarded", rewarded))
        assertEquals("COMPLETED", UnityGame.closed(rewarded)["completionState"])

        Tapsell.requestInterstitialAd("i-1", "5f1a2b3c4d5e6f7a8b9c1b02")
        val interstitial = UnityGame.filledAdId("i-1")
        Tapsell.showInterstitialAd(interstitial)
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", interstitial))
        assertTrue(MintegralStandIn.click("mb-interstitial-unit-2"))
        assertNotNull(UnityGame.awaitMessage("OnAdClicked", interstitial))
        assertTrue(MintegralStandIn.close("mb-interstitial-unit-2"))
        assertEquals("SKIPPED", UnityGame.closed(interstitial)["completionState"])
        // No OnUserRewarded message may name any ad but the rewarded one.
        assertTrue(UnityGame.messages().none { it.first == "OnUserRewarded" && it.second != rewarded })
    }
}
