package ir.tapsell.mediation.billboard

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.Json

/**
 * A billboard interstitial is shown in the full-screen activity: the video page's elements come at
 * their triggers (the page's start, the video's appearance, a quarter, half and three quarters of
 * the 8 s video), an EXTERNAL click opens the browser, the page is dismissed a second after the video
 * ends and the end card follows, whose web page gets the ad's content and clicks through its bridge;
 * its close icon (DISMISS) ends the ad, and the game hears impression, clicks and close in order
 * while the events and callback reports reach the server.
 */
@Config(shadows = [LoadingWebView::class])
class BillboardInterstitialShowTest : SdkTest() {
    @Test
    fun pagesShowAtTheirTriggersAndTheAdCloses() {
        UnityGame.start()
        Tapsell.requestInterstitialAd("bb-show-i", "5f1a2b3c4d5e6f7a8b9c1e02")
        val adId = UnityGame.filledAdId("bb-show-i")
        Tapsell.showInterstitialAd(adId)
        val ad = FullScreenAdScreen.open()

        // The video at the page's start, the cover with its fetched image after it, then the
        // elements timed by the video's playback, about 2 s apart.
        val seen = ad.appearances("video", "cover", "countdown", "mute", "banner-strip")
        assertEquals("$seen", listOf("video", "cover", "countdown", "mute", "banner-strip"), seen.entries.sortedBy { it.value }.map { it.key })
        assertTrue("$seen", seen.getValue("mute") - seen.getValue("countdown") > 1_000)
        assertTrue("$seen", seen.getValue("banner-strip") - seen.getValue("mute") > 1_000)
        assertTrue((ad.view("cover") as ImageView).drawable is BitmapDrawable)

        ad.view("banner-strip")!!.performClick()
        val browser = FullScreenAdScreen.nextStarted()
        assertEquals(Intent.ACTION_VIEW, browser?.action)
        assertEquals("https://example.com/landing", browser?.dataString)
        assertNotNull(UnityGame.awaitMessage("OnAdClicked", adId))

        // The end card: its web page gets the ad's content once loaded, and a tap on the page
        // comes back through its JavaScript bridge as the element's click.
        assertTrue(eventually(10_000) { ad.shown("title") && ad.shown("icon") && ad.shown("endcard") })
        val page = shadowOf((ad.view("endcard") as ViewGroup).viewsOf(WebView::class.java).single())
        assertEquals("${SdkTestServer.server.baseUrl()}billboard/endcard.html", page.lastLoadedUrl)
        assertTrue(eventually { page.lastEvaluatedJavascript == "load(`{\"title\":\"Stand-in ad\"}`);" })
        (page.getJavascriptInterface("BillboardJSInterface") as BillboardJsInterface)
            .click("endcard", """{"type":"EXTERNAL","url":"https://example.com/landing"}""")
        assertTrue(eventually { FullScreenAdScreen.nextStarted()?.dataString == "https://example.com/landing" })
        assertFalse(ad.shown("close"))
        assertTrue(eventually { ad.shown("close") })
        ad.view("close")!!.performClick()
        ad.closeFinished()

        assertEquals("UNKNOWN", UnityGame.closed(adId)["completionState"])
        val heard = UnityGame.messages().filter { adId in it.second }.map { it.first }
        assertEquals(listOf("OnSuccessfulRequest", "OnAdImpression", "OnAdClicked", "OnAdClicked", "OnAdClosed"), heard)

        val events = { SdkTestServer.server.requests("/api/v1/ad/events/gzip").flatMap { Json.parse(it.body()) as List<*> }.map { (it as Map<*, *>)["type"] } }
        assertTrue(eventually(15_000) { events().containsAll(listOf("IMPRESSION", "CLICK", "CLOSURE")) })
        val reported = { SdkTestServer.server.requests("/api/v1/callback/report/gzip").joinToString { it.body() } }
        assertTrue(eventually(15_000) { listOf("impression", "click", "closure").all { "\"$it\"" in reported() } })
    }
}
