package ir.tapsell.mediation.fyber

import ad.container.AdContainer
import android.view.ViewGroup
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.Json

/**
 * A Fyber banner is placed in the game's activity, is seen, and is removed by destroyBannerAd.
 */
class FyberBannerTest : SdkTest() {
    private fun ViewGroup.filledContainers(): List<AdContainer> = (0 until childCount).flatMap { i ->
        when (val child = getChildAt(i)) {
            is AdContainer -> if (child.childCount > 0) listOf(child) else emptyList()
            is ViewGroup -> child.filledContainers()
            else -> emptyList()
        }
    }

    @Test
    fun bannerShowsAndIsDestroyed() {
        val activity = UnityGame.start()
        Tapsell.requestBannerAd("fb-1", "5f1a2b3c4d5e6f7a8b9c1c03", 1)
        val adId = (Json.parse(UnityGame.awaitMessage("OnSuccessfulRequest", "fb-1")!!) as Map<*, *>)["adId"] as String
        val content = activity.window.decorView as ViewGroup

        Tapsell.showBannerAd(adId, 1)
        assertTrue(eventually { content.filledContainers().isNotEmpty() })
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", adId))

        Tapsell.destroyBannerAd(adId)
        assertTrue(eventually { content.filledContainers().isEmpty() })
    }
}
