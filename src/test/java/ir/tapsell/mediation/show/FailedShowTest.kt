/*
 * Asks to show a null id, for which nothing is awaited, and an id that was never filled, whose
 * OnFailedShow carries that id. It then fills and shows a rewarded ad and asks to show it again.
 * The second show must fail, and the count of OnAdImpression must stay at one.
 */
package ir.tapsell.mediation.show

import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.Json

/**
 * An ad id that was never filled, or was already shown, answers OnFailedShow; a null id is refused.
 */
class FailedShowTest : SdkTest() {
    @Test
    fun unknownAndShownAdsFail() {
        UnityGame.start()
        Tapsell.showRewardedAd(null)
        Tapsell.showInterstitialAd("never-filled")
        val unknown = UnityGame.awaitMessage("OnFailedShow", "never-filled")
        assertNotNull("no OnFailedShow in ${UnityGame.messages()}", unknown)
        assertEquals("never-filled", (Json.parse(unknown) as Map<*, *>)["adId"])

        Tapsell.requestRewardedAd("r-1", "5f1a2b3c4d5e6f7a8b9c0d1f")
        val adId = UnityGame.filledAdId("r-1")
        Tapsell.showRewardedAd(adId)
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", adId))
        // The pause gives the first show time to settle before the repeat call.
        Thread.sleep(500)
        Tapsell.showRewardedAd(adId)
        assertNotNull(UnityGame.awaitMessage("OnFailedShow", adId))
        assertTrue(eventually { UnityGame.messages().count { it.first == "OnAdImpression" } == 1 })
    }
}
