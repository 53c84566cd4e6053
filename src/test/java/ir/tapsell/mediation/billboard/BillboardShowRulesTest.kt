package ir.tapsell.mediation.billboard

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.billboard.BillboardJsInterface
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import ir.tapsell.mediation.viewsOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The rules a shown full-screen ad keeps: the device's back button does nothing until the page's
 * back element appeared, then it shows the page's pause layout over its dim layer, which holds the
 * video until its resume button; the activity's pause holds the video and the page's timers; a
 * rewarded ad whose reward page was skipped gives no reward; a mandatory element that fails (a web
 * page that says it can't show) fails the ad's show.
 */
@Config(shadows = [LoadingWebView::class])
class BillboardShowRulesTest : SdkTest() {
    @Test
    fun backPauseAndSkipFollowThePage() {
        UnityGame.start()
        Tapsell.requestRewardedAd("bb-rules", "5f1a2b3c4d5e6f7a8b9c1e01")
        val adId = UnityGame.filledAdId("bb-rules")
        Tapsell.showRewardedAd(adId)
        val ad = FullScreenAdScreen.open()
        assertTrue(eventually { ad.shown("video") && ad.player?.isPlaying == true })

        ad.activity.onBackPressed()
        assertFalse(ad.activity.isFinishing)
        assertNull(ad.view("resume"))

        // While the activity is paused, the video and the page's timers hold.
        ad.controller.pause()
        eventually(2_500) { false }
        assertFalse(ad.player!!.isPlaying)
        assertFalse(ad.shown("countdown"))
        ad.controller.resume()
        assertTrue(eventually { ad.shown("countdown") })

        assertTrue(eventually { ad.element("back")!!.isInteractable(ad.activity) })
        ad.activity.onBackPressed()
        assertTrue(eventually { ad.shown("resume") })
        val dim = ad.view("resume")!!.parent as View
        assertEquals(0x99000000.toInt(), (dim.background as ColorDrawable).color)
        assertFalse(ad.player!!.playWhenReady)
        ad.view("resume")!!.performClick()
        assertTrue(eventually { dim.visibility == View.INVISIBLE && ad.player?.playWhenReady == true })

        // The countdown (DISMISS) skips the video page before its video completed: no reward. The
        // end card's page then says through its bridge that it can't show: the ad's show fails.
        ad.view("countdown")!!.performClick()
        assertTrue(eventually { ad.shown("endcard") })
        val page = shadowOf((ad.view("endcard") as ViewGroup).viewsOf(WebView::class.java).single())
        (page.getJavascriptInterface("BillboardJSInterface") as BillboardJsInterface).onAdShowFailure("no content")
        val failed = UnityGame.awaitMessage("OnFailedShow", adId)
        assertTrue("$failed", failed!!.contains("no content"))
        ad.closeFinished()
        assertFalse(UnityGame.messages().any { it.first == "OnUserRewarded" })
        assertTrue(eventually(15_000) {
            SdkTestServer.server.requests("/api/v1/ad/events/gzip").any { "\"FAILURE\"" in it.body() && "no content" in it.body() }
        })
    }
}
