/*
 * Sends one request of each type in turn from the started game and waits for its answer before
 * sending the next, so each message is matched to its own request id. assertFilled parses the
 * OnSuccessfulRequest payload as JSON and requires both the echoed requestId and a non-empty adId.
 */
package ir.tapsell.mediation.request

import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.Json

/**
 * A game's ad requests are answered through the waterfall: rewarded, interstitial, app-open and
 * banner requests fill through AppLovin, a native request has no network and fails.
 */
class AdRequestTest : SdkTest() {
    private fun assertFilled(requestId: String) {
        val answer = UnityGame.awaitMessage("OnSuccessfulRequest", requestId)
        // If the answer is missing, the failure lists every message received so far.
        assertNotNull("no OnSuccessfulRequest for $requestId in ${UnityGame.messages()}", answer)
        val json = Json.parse(answer) as Map<*, *>
        assertTrue(json["requestId"] == requestId && (json["adId"] as String).isNotEmpty())
    }

    @Test
    fun eachRequestTypeIsAnswered() {
        UnityGame.start()
        Tapsell.requestRewardedAd("rewarded-1", "5f1a2b3c4d5e6f7a8b9c0d1f")
        assertFilled("rewarded-1")
        Tapsell.requestInterstitialAd("interstitial-1", "5f1a2b3c4d5e6f7a8b9c0d1e")
        assertFilled("interstitial-1")
        Tapsell.requestAppOpenAd("app-open-1", "5f1a2b3c4d5e6f7a8b9c0d23")
        assertFilled("app-open-1")
        // The trailing 1 goes with the banner request; the banner tests pass the same value when
        // they show.
        Tapsell.requestBannerAd("banner-1", "5f1a2b3c4d5e6f7a8b9c0d20", 1)
        assertFilled("banner-1")
        Tapsell.requestNativeAd("native-1", "5f1a2b3c4d5e6f7a8b9c0d21")
        assertNotNull(UnityGame.awaitMessage("OnFailedRequest", "native-1"))
    }
}
