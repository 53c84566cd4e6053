package ir.tapsell.mediation.billboard

import ad.container.AdContainer
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import ir.tapsell.mediation.viewsOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.Json

/**
 * A billboard banner loads in the size its type names, is placed at the gravity the game asks for
 * with its page drawn, is seen and clicked (its landing page opened), and is removed by
 * destroyBannerAd; the impression and click reach the game and the network's server.
 */
class BillboardBannerTest : SdkTest() {
    @Test
    fun bannerShowsIsClickedAndIsDestroyed() {
        val activity = UnityGame.start()
        Tapsell.requestBannerAd("bb-b", "5f1a2b3c4d5e6f7a8b9c1e04", 2)
        val adId = UnityGame.filledAdId("bb-b")
        val load = Json.parse(SdkTestServer.server.requests("/api/v1/ad/load/single/gzip").single().body()) as Map<*, *>
        assertEquals("BANNER_320_100", (load["request"] as Map<*, *>)["bannerSize"])
        val content = activity.window.decorView as ViewGroup

        Tapsell.showBannerAd(adId, 0)
        fun install() = content.viewsOf(AdContainer::class.java).flatMap { it.viewsOf(TextView::class.java) }.singleOrNull { it.text == "Install" }
        assertTrue(eventually { install() != null })
        val container = content.viewsOf(AdContainer::class.java).single()
        assertEquals(Gravity.TOP or Gravity.CENTER_HORIZONTAL, (container.layoutParams as FrameLayout.LayoutParams).gravity)
        val size = container.getChildAt(0).layoutParams
        val density = activity.resources.displayMetrics.density
        assertEquals((320 * density).toInt() to (100 * density).toInt(), size.width to size.height)
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", adId))

        install()!!.performClick()
        assertNotNull(UnityGame.awaitMessage("OnAdClicked", adId))
        assertClickOpenedAndReported()
        assertNotNull(SdkTestServer.awaitRequest("/billboard/callback/click", 15_000))

        Tapsell.destroyBannerAd(adId)
        assertTrue(eventually { container.childCount == 0 })

        // An ad id that was never filled is refused.
        Tapsell.showBannerAd("never-filled", 1)
        val failed = Json.parse(UnityGame.awaitMessage("OnFailedShow", "never-filled")!!) as Map<*, *>
        assertEquals("Show ad was invoked with an invalid ad id.", failed["message"])
    }
}
