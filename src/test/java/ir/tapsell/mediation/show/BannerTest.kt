/*
 * Runs one AppLovin banner through request, show and destroy in the started activity: zone b-1's
 * ad id is shown in slot 1, its impression is awaited, and destroyBannerAd is called. The
 * MaxAdView instances under the decor view mark the banner's presence, expected after show and
 * gone after destroy; no click is played here.
 */
package ir.tapsell.mediation.show

import android.view.ViewGroup
import com.applovin.mediation.ads.MaxAdView
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import ir.tapsell.mediation.viewsOf
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A banner is placed in the game's activity, is seen, and is removed by destroyBannerAd.
 */
class BannerTest : SdkTest() {
    @Test
    fun bannerShowsAndIsDestroyed() {
        val activity = UnityGame.start()
        Tapsell.requestBannerAd("b-1", "5f1a2b3c4d5e6f7a8b9c0d20", 1)
        val adId = UnityGame.filledAdId("b-1")
        val content = activity.window.decorView as ViewGroup

        Tapsell.showBannerAd(adId, 1)
        assertTrue(eventually { content.viewsOf(MaxAdView::class.java).isNotEmpty() })
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", adId))

        Tapsell.destroyBannerAd(adId)
        assertTrue(eventually { content.viewsOf(MaxAdView::class.java).isEmpty() })
    }
}
