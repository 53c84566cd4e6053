package ir.tapsell.mediation.billboard

import app.billboard.WebViewElement
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A full-screen ad paused and resumed while its end card's web page still loads (Robolectric's web
 * view never finishes it here) stays on screen: its show does not fail.
 */
class BillboardPageLoadPauseTest : SdkTest() {
    @Test
    fun pauseWhileThePageLoadsKeepsTheAd() {
        UnityGame.start()
        Tapsell.requestRewardedAd("bb-rules", "5f1a2b3c4d5e6f7a8b9c1e01")
        val adId = UnityGame.filledAdId("bb-rules")
        Tapsell.showRewardedAd(adId)
        val ad = FullScreenAdScreen.open()
        assertTrue(eventually { ad.shown("countdown") })
        ad.view("countdown")!!.performClick()
        assertTrue(eventually { (ad.element("endcard") as? WebViewElement)?.webBridge != null })
        ad.controller.pause()
        ad.controller.resume()
        eventually(2_500) { false }
        assertNull(UnityGame.messages().firstOrNull { it.first == "OnFailedShow" })
        assertFalse(ad.activity.isFinishing)
    }
}
