package ir.tapsell.mediation.liftoff

import com.vungle.ads.VungleStandIn
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.Json

/**
 * Liftoff's full-screen ads show, and the game hears their impression, click, reward and close as
 * the user acts on them.
 */
class LiftoffShowTest : SdkTest() {
    private fun request(request: (String) -> Unit, requestId: String): String {
        request(requestId)
        val answer = UnityGame.awaitMessage("OnSuccessfulRequest", requestId)
        assertNotNull("no fill for $requestId in ${UnityGame.messages()}", answer)
        return (Json.parse(answer) as Map<*, *>)["adId"] as String
    }

    private fun heard(name: String, adId: String) =
        assertNotNull("no $name for $adId in ${UnityGame.messages()}", UnityGame.awaitMessage(name, adId))

    @Test
    fun fullScreenAdsShowToTheirMessages() {
        UnityGame.start()
        val rewarded = request({ Tapsell.requestRewardedAd(it, "5f1a2b3c4d5e6f7a8b9c1a01") }, "r-1")
        Tapsell.showRewardedAd(rewarded)
        heard("OnAdImpression", rewarded)
        assertTrue(VungleStandIn.click("LIFTOFF_REWARDED-1"))
        heard("OnAdClicked", rewarded)
        assertTrue(VungleStandIn.reward("LIFTOFF_REWARDED-1"))
        heard("OnUserRewarded", rewarded)
        assertTrue("closed while on screen", UnityGame.messages().none { it.first == "OnAdClosed" })
        assertTrue(VungleStandIn.close("LIFTOFF_REWARDED-1"))
        heard("OnAdClosed", rewarded)

        val interstitial = request({ Tapsell.requestInterstitialAd(it, "5f1a2b3c4d5e6f7a8b9c1a02") }, "i-1")
        Tapsell.showInterstitialAd(interstitial)
        heard("OnAdImpression", interstitial)
        assertTrue(VungleStandIn.click("LIFTOFF_INTERSTITIAL-1"))
        heard("OnAdClicked", interstitial)
        assertTrue(VungleStandIn.close("LIFTOFF_INTERSTITIAL-1"))
        heard("OnAdClosed", interstitial)
        assertTrue(UnityGame.messages().none { it.first == "OnUserRewarded" && interstitial in it.second })
    }
}
