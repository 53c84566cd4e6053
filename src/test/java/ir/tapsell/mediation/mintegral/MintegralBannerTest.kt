package ir.tapsell.mediation.mintegral

import android.view.ViewGroup
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MintegralStandIn
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.Json

/**
 * A Mintegral banner is placed in the game's activity, is seen and clicked, and is removed by
 * destroyBannerAd.
 */
class MintegralBannerTest : SdkTest() {
    private fun ViewGroup.banners(): List<MBBannerView> = (0 until childCount).flatMap { i ->
        when (val child = getChildAt(i)) {
            is MBBannerView -> listOf(child)
            is ViewGroup -> child.banners()
            else -> emptyList()
        }
    }

    @Test
    fun bannerShowsAndIsDestroyed() {
        val activity = UnityGame.start()
        Tapsell.requestBannerAd("b-1", "5f1a2b3c4d5e6f7a8b9c1b03", 1)
        val answer = UnityGame.awaitMessage("OnSuccessfulRequest", "b-1")
        assertNotNull("no fill in ${UnityGame.messages()}", answer)
        val adId = (Json.parse(answer) as Map<*, *>)["adId"] as String
        val content = activity.window.decorView as ViewGroup

        Tapsell.showBannerAd(adId, 1)
        assertTrue(eventually { content.banners().isNotEmpty() })
        assertNotNull(UnityGame.awaitMessage("OnAdImpression", adId))
        assertTrue(MintegralStandIn.click("mb-banner-unit-3"))
        assertNotNull(UnityGame.awaitMessage("OnAdClicked", adId))

        Tapsell.destroyBannerAd(adId)
        assertTrue(eventually { content.banners().isEmpty() })
    }
}
