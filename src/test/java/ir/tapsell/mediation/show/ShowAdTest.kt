/*
 * Fills and shows a rewarded ad, an interstitial and an app-open ad in turn from one started game.
 * Each user action is played through AppLovinStandIn on the ad unit id of that format, and the
 * game's message for the ad id is awaited after each. UnityGame.closed returns the close payload:
 * completionState COMPLETED for the rewarded ad, and the ad id for the other two.
 */
package ir.tapsell.mediation.show

import com.applovin.sdk.AppLovinStandIn
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Filled full-screen ads show through AppLovin, and the game hears their impression, click, reward
 * and close as the user acts on them.
 */
class ShowAdTest : SdkTest() {
    @Test
    fun fullScreenAdsShowToTheirMessages() {
        UnityGame.start()
        Tapsell.requestRewardedAd("r-1", "5f1a2b3c4d5e6f7a8b9c0d1f")
        val rewarded = UnityGame.filledAdId("r-1")
        Tapsell.showRewardedAd(rewarded)
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", rewarded))
        assertTrue(AppLovinStandIn.click("ee55ff66aa77bb88"))
        assertNotNull(UnityGame.awaitMessage("OnAdClicked", rewarded))
        assertTrue(AppLovinStandIn.reward("ee55ff66aa77bb88"))
        assertNotNull(UnityGame.awaitMessage("OnUserRewarded", rewarded))
        assertTrue(AppLovinStandIn.close("ee55ff66aa77bb88"))
        assertEquals("COMPLETED", UnityGame.closed(rewarded)["completionState"])

        Tapsell.requestInterstitialAd("i-1", "5f1a2b3c4d5e6f7a8b9c0d1e")
        val interstitial = UnityGame.filledAdId("i-1")
        Tapsell.showInterstitialAd(interstitial)
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", interstitial))
        // The interstitial and app-open ads are only closed, with no click or reward, so their
        // close payload is the only thing checked after the impression.
        assertTrue(AppLovinStandIn.close("aa11bb22cc33dd44"))
        assertEquals(interstitial, UnityGame.closed(interstitial)["adId"])

        Tapsell.requestAppOpenAd("a-1", "5f1a2b3c4d5e6f7a8b9c0d23")
        val appOpen = UnityGame.filledAdId("a-1")
        Tapsell.showAppOpenAd(appOpen)
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", appOpen))
        assertTrue(AppLovinStandIn.close("ab12cd34ef56ab78"))
        assertEquals(appOpen, UnityGame.closed(appOpen)["adId"])
        // No OnUserRewarded may name any ad but the rewarded one.
        assertTrue(UnityGame.messages().none { it.first == "OnUserRewarded" && it.second != rewarded })
    }
}
