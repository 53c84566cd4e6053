package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * A billboard rewarded ad is shown in the full-screen activity; its user is rewarded once its
 * reward page (the video page) completed, when that page is dismissed, and the game hears the
 * impression, the reward and the close in order.
 */
@Config(shadows = [LoadingWebView::class])
class BillboardRewardedShowTest : SdkTest() {
    @Test
    fun rewardComesAfterTheRewardPage() {
        UnityGame.start()
        Tapsell.requestRewardedAd("bb-show-r", "5f1a2b3c4d5e6f7a8b9c1e01")
        val adId = UnityGame.filledAdId("bb-show-r")
        Tapsell.showRewardedAd(adId)
        val ad = FullScreenAdScreen.open()

        assertTrue(eventually { ad.shown("banner-strip") })
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", adId))
        assertFalse(UnityGame.messages().any { it.first == "OnUserRewarded" })

        assertNotNull(UnityGame.awaitMessage("OnUserRewarded", adId))
        assertTrue(eventually { ad.shown("title") })
        assertTrue(eventually { ad.shown("close") })
        ad.view("close")!!.performClick()
        ad.closeFinished()

        assertNotNull(UnityGame.closed(adId))
        val heard = UnityGame.messages().filter { adId in it.second }.map { it.first }
        assertEquals(listOf("OnSuccessfulRequest", "OnAdImpression", "OnUserRewarded", "OnAdClosed"), heard)
    }
}
