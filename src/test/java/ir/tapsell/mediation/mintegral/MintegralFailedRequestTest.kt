package ir.tapsell.mediation.mintegral

import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertNotNull
import org.junit.Test

/**
 * A Mintegral zone whose unit fills nowhere, and one whose zone id the adapter cannot parse,
 * answer OnFailedRequest.
 */
class MintegralFailedRequestTest : SdkTest() {
    @Test
    fun failingAndMalformedZonesFail() {
        UnityGame.start()
        Tapsell.requestRewardedAd("failing-1", "5f1a2b3c4d5e6f7a8b9c1b04")
        Tapsell.requestInterstitialAd("malformed-1", "5f1a2b3c4d5e6f7a8b9c1b05")
        assertNotNull("no failure in ${UnityGame.messages()}", UnityGame.awaitMessage("OnFailedRequest", "failing-1"))
        assertNotNull("no failure in ${UnityGame.messages()}", UnityGame.awaitMessage("OnFailedRequest", "malformed-1"))
    }
}
