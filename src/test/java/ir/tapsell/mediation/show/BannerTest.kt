package ir.tapsell.mediation.show

import android.view.ViewGroup
import com.applovin.mediation.ads.MaxAdView
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.Json

/**
 * A banner is placed in the game's activity, is seen, and is removed by destroyBannerAd.
 */
class BannerTest : SdkTest() {
    private fun ViewGroup.banners(): List<MaxAdView> = (0 until childCount).flatMap { i ->
        when (val child = getChildAt(i)) {
            is MaxAdView -> listOf(child)
            is ViewGroup -> child.banners()
            else -> emptyList()
        }
    }

    @Test
    fun bannerShowsAndIsDestroyed() {
        val activity = UnityGame.start()
        Tapsell.requestBannerAd("b-1", "5f1a2b3c4d5e6f7a8b9c0d20", 1)
        val adId = (Json.parse(UnityGame.awaitMessage("OnSuccessfulRequest", "b-1")!!) as Map<*, *>)["adId"] as String
        val content = activity.window.decorView as ViewGroup

        Tapsell.showBannerAd(adId, 1)
        assertTrue(eventually { content.banners().isNotEmpty() })
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", adId))

        Tapsell.destroyBannerAd(adId)
        assertTrue(eventually { content.banners().isEmpty() })
    }
}
