package ir.tapsell.mediation.billboard

import android.graphics.Color
import android.widget.ImageView
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import ir.tapsell.mediation.billboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A billboard app-open ad is shown in the full-screen activity: its mute icon (MUTE) mutes the
 * video and swaps to its second icon in the element's color, its countdown button (DISMISS) skips the video page to the
 * end card, whose close icon ends the ad.
 */
@Config(shadows = [LoadingWebView::class])
class BillboardAppOpenShowTest : SdkTest() {
    @Test
    fun muteAndDismissActionsEndTheAd() {
        UnityGame.start()
        Tapsell.requestAppOpenAd("bb-show-o", "5f1a2b3c4d5e6f7a8b9c1e03")
        val adId = UnityGame.filledAdId("bb-show-o")
        Tapsell.showAppOpenAd(adId)
        val ad = FullScreenAdScreen.open()

        assertTrue(eventually { ad.shown("mute") && ad.shown("countdown") })
        assertEquals(1f, ad.player!!.volume)
        ad.view("mute")!!.performClick()
        assertEquals(0f, ad.player!!.volume)
        val mute = ad.view("mute") as ImageView
        assertEquals(R.drawable._tpsl_ic_speaker_off, shadowOf(mute.drawable).createdFromResId)
        assertEquals(Color.WHITE, mute.imageTintList?.defaultColor)

        ad.view("countdown")!!.performClick()
        assertTrue(eventually { ad.shown("title") && ad.view("video") == null })
        assertTrue(eventually { ad.shown("close") })
        ad.view("close")!!.performClick()
        ad.closeFinished()

        assertEquals("UNKNOWN", UnityGame.closed(adId)["completionState"])
        val heard = UnityGame.messages().filter { adId in it.second }.map { it.first }
        assertEquals(listOf("OnSuccessfulRequest", "OnAdImpression", "OnAdClosed"), heard)
    }
}
