package ir.tapsell.mediation.show

import com.applovin.sdk.AppLovinStandIn
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.Json

/**
 * Filled full-screen ads show through AppLovin, and the game hears their impression, click, reward
 * and close as the user acts on them.
 */
class ShowAdTest : SdkTest() {
    private fun request(request: (String) -> Unit, requestId: String): String {
        request(requestId)
        val answer = UnityGame.awaitMessage("OnSuccessfulRequest", requestId)
        assertNotNull("no fill for $requestId in ${UnityGame.messages()}", answer)
        return (Json.parse(answer) as Map<*, *>)["adId"] as String
    }

    private fun closed(adId: String) =
        Json.parse(UnityGame.awaitMessage("OnAdClosed", adId)!!) as Map<*, *>

    @Test
    fun fullScreenAdsShowToTheirMessages() {
        UnityGame.start()
        val rewarded = request({ Tapsell.requestRewardedAd(it, "5f1a2b3c4d5e6f7a8b9c0d1f") }, "r-1")
        Tapsell.showRewardedAd(rewarded)
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", rewarded))
        assertTrue(AppLovinStandIn.click("ee55ff66aa77bb88"))
        assertNotNull(UnityGame.awaitMessage("OnAdClicked", rewarded))
        assertTrue(AppLovinStandIn.reward("ee55ff66aa77bb88"))
        assertNotNull(UnityGame.awaitMessage("OnUserRewarded", rewarded))
        assertTrue(AppLovinStandIn.close("ee55ff66aa77bb88"))
        assertEquals("COMPLETED", closed(rewarded)["completionState"])

        val interstitial = request({ Tapsell.requestInterstitialAd(it, "5f1a2b3c4d5e6f7a8b9c0d1e") }, "i-1")
        Tapsell.showInterstitialAd(interstitial)
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", interstitial))
        assertTrue(AppLovinStandIn.close("aa11bb22cc33dd44"))
        assertEquals(interstitial, closed(interstitial)["adId"])

        val appOpen = request({ Tapsell.requestAppOpenAd(it, "5f1a2b3c4d5e6f7a8b9c0d23") }, "a-1")
        Tapsell.showAppOpenAd(appOpen)
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", appOpen))
        assertTrue(AppLovinStandIn.close("ab12cd34ef56ab78"))
        assertEquals(appOpen, closed(appOpen)["adId"])
        assertTrue(UnityGame.messages().none { it.first == "OnUserRewarded" && it.second != rewarded })
    }
}
