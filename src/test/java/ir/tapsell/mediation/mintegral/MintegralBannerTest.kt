/*
 * Runs one Mintegral banner from request to removal: zone b-1 is filled, shown in slot 1 of the
 * started activity, clicked through MintegralStandIn on unit mb-banner-unit-3, then destroyed.
 * Whether the banner is on screen is read from the MBBannerView instances under the activity's
 * decor view, which must be present after show and absent after destroy.
 */
package ir.tapsell.mediation.mintegral

import android.view.ViewGroup
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MintegralStandIn
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import ir.tapsell.mediation.viewsOf
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A Mintegral banner is placed in the game's activity, is seen and clicked, and is removed by
 * destroyBannerAd.
 */
class MintegralBannerTest : SdkTest() {
    @Test
    fun bannerShowsAndIsDestroyed() {
        val activity = UnityGame.start()
        Tapsell.requestBannerAd("b-1", "5f1a2b3c4d5e6f7a8b9c1b03", 1)
        val adId = UnityGame.filledAdId("b-1")
        val content = activity.window.decorView as ViewGroup

        Tapsell.showBannerAd(adId, 1)
        assertTrue(eventually { content.viewsOf(MBBannerView::class.java).isNotEmpty() })
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", adId))
        // The true result of click and the OnAdClicked that follows tie this unit key to the
        // banner's ad id.
        assertTrue(MintegralStandIn.click("mb-banner-unit-3"))
        assertNotNull(UnityGame.awaitMessage("OnAdClicked", adId))

        Tapsell.destroyBannerAd(adId)
        assertTrue(eventually { content.viewsOf(MBBannerView::class.java).isEmpty() })
    }
}
