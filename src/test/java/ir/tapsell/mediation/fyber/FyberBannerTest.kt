/*
 * Requests a Fyber banner, shows it with the same number it was requested with, and watches the
 * game activity's view tree for an AdContainer holding a child: it must appear with an impression
 * and disappear after destroyBannerAd.
 */
package ir.tapsell.mediation.fyber

import ad.container.AdContainer
import android.view.ViewGroup
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import ir.tapsell.mediation.viewsOf
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A Fyber banner is placed in the game's activity, is seen, and is removed by destroyBannerAd.
 */
class FyberBannerTest : SdkTest() {
    @Test
    fun bannerShowsAndIsDestroyed() {
        val activity = UnityGame.start()
        Tapsell.requestBannerAd("fb-1", "5f1a2b3c4d5e6f7a8b9c1c03", 1)
        val adId = UnityGame.filledAdId("fb-1")
        // The whole decor view is searched, since the container may sit anywhere in the window.
        val content = activity.window.decorView as ViewGroup

        Tapsell.showBannerAd(adId, 1)
        // Only a container with a child counts as a placed banner; an empty one is ignored.
        assertTrue(eventually { content.viewsOf(AdContainer::class.java).filter { it.childCount > 0 }.isNotEmpty() })
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", adId))

        Tapsell.destroyBannerAd(adId)
        assertTrue(eventually { content.viewsOf(AdContainer::class.java).filter { it.childCount > 0 }.isEmpty() })
    }
}
