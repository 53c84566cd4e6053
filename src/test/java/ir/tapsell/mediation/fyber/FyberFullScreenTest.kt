package ir.tapsell.mediation.fyber

import com.fyber.inneractive.sdk.external.FyberStandIn
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.Json

/**
 * Fyber, started with the server's key, fills rewarded and interstitial zones, and the game hears
 * each shown ad's impression, click, reward and close.
 */
class FyberFullScreenTest : SdkTest() {
    private fun request(request: (String) -> Unit, requestId: String): String {
        request(requestId)
        val answer = UnityGame.awaitMessage("OnSuccessfulRequest", requestId)
        assertNotNull("no fill for $requestId in ${UnityGame.messages()}", answer)
        return (Json.parse(answer) as Map<*, *>)["adId"] as String
    }

    private fun closed(adId: String) = Json.parse(UnityGame.awaitMessage("OnAdClosed", adId)!!) as Map<*, *>

    @Test
    fun fullScreenAdsShowToTheirMessages() {
        UnityGame.start()
        val rewarded = request({ Tapsell.requestRewardedAd(it, "5f1a2b3c4d5e6f7a8b9c1c01") }, "fr-1")
        assertEquals("local-stub-fyber-app-id-104", FyberStandIn.appId)
        Tapsell.showRewardedAd(rewarded)
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", rewarded))
        assertTrue(FyberStandIn.click("1020304"))
        assertNotNull(UnityGame.awaitMessage("OnAdClicked", rewarded))
        assertTrue(FyberStandIn.reward("1020304"))
        assertNotNull(UnityGame.awaitMessage("OnUserRewarded", rewarded))
        assertTrue(FyberStandIn.close("1020304"))
        assertEquals("COMPLETED", closed(rewarded)["completionState"])

        val interstitial = request({ Tapsell.requestInterstitialAd(it, "5f1a2b3c4d5e6f7a8b9c1c02") }, "fi-1")
        Tapsell.showInterstitialAd(interstitial)
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", interstitial))
        assertTrue(FyberStandIn.click("1020305"))
        assertNotNull(UnityGame.awaitMessage("OnAdClicked", interstitial))
        assertTrue(FyberStandIn.close("1020305"))
        assertEquals("UNKNOWN", closed(interstitial)["completionState"])
    }
}
