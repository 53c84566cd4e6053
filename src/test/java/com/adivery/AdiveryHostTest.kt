/*
 * Drives the host SDK under Robolectric with three network plug-ins set up by HostPlay. For each
 * network, the tests check the callback sequence of full-screen loads, shows, clicks, rewards and
 * closes. They also check the no-fill failures of the "fail-" placements and the own network's
 * banner, native and app-open ads. Each test first starts the host through HostPlay.start, then
 * checks the host's tracked events and its local log rows.
 */
package com.adivery

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.adivery.sdk.ActivityResumeListener
import com.adivery.sdk.Adivery
import com.adivery.sdk.AdiveryAppOpenCallback
import com.adivery.sdk.AdiveryBannerCallback
import com.adivery.sdk.AdiveryNativeCallback
import com.adivery.sdk.AdiveryStandIn
import com.adivery.sdk.BannerSize
import com.adivery.sdk.networks.adivery.AdiveryNativeAd
import com.adivery.sdk.networks.adivery.AdiveryNativeView
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer.eventually
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The three com/adivery plug-ins, created and driven by the stand-in of the SDK that loads them. */
class AdiveryHostTest : SdkTest() {
    /**
     * A created, started and resumed activity that every load and show runs on.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun eachPlugInLoadsShowsAndReportsClickRewardAndClose() {
        // Without the "fail-" prefix every placement fills, so each load succeeds.
        HostPlay.start(activity, HostPlay.settings())
        val closed = listOf("loaded", "shown", "clicked", "closed")
        // Rewarded plays give the reward before the click, so the close reports rewarded=true.
        val rewarded = listOf("loaded", "shown", "clicked", "closed rewarded=true")
        assertEquals(closed, HostPlay.play(activity, "ADIVERY", "interstitial"))
        assertEquals(rewarded, HostPlay.play(activity, "ADIVERY", "rewarded"))
        assertEquals(closed, HostPlay.play(activity, "IRONSOURCE", "interstitial"))
        assertEquals(rewarded, HostPlay.play(activity, "IRONSOURCE", "rewarded"))
        // Chartboost's only loader is a rewarded one, and its click ends the ad, heard closed once.
        assertEquals(
            listOf("loaded", "shown", "clicked", "closed rewarded=false"),
            HostPlay.play(activity, "CHARTBOOST", "interstitial")
        )
        assertEquals(rewarded, HostPlay.play(activity, "CHARTBOOST", "rewarded"))
        // Only the last network in HostPlay.NETWORKS reports to the host's event tracker, and only
        // its rewarded ad adds a complete event.
        assertEquals(
            listOf("CHARTBOOST chartboost-interstitial impression", "CHARTBOOST chartboost-rewarded impression",
                "CHARTBOOST chartboost-rewarded complete"),
            Adivery.trackedEvents()
        )
        // The own network's log rows: both requests answered 200 and were displayed.
        val rows = Adivery.localDb().rows()
        assertEquals(listOf("adivery-interstitial", "adivery-rewarded"), rows.map { it.placementId })
        // Each row must hold a 200 response, be marked displayed and have a shown value.
        assertTrue(rows.all { it.response == "200" && it.displayed && it.shown != null })
    }

    @Test
    fun failingPlacementsHaveNoFill() {
        // The "fail-" prefix gives every unit no fill, so each network's own no-fill message is
        // expected.
        HostPlay.start(activity, HostPlay.settings("fail-"))
        assertEquals(listOf("load failed: No fill"), HostPlay.loadFailing(activity, "ADIVERY", "rewarded"))
        assertEquals(listOf("load failed: No ads to show"), HostPlay.loadFailing(activity, "IRONSOURCE", "interstitial"))
        // The second network's rewarded loader wraps its error in a prefixed message, unlike its
        // interstitial loader.
        assertEquals(
            listOf("load failed: IronSource load failed: No ads to show"),
            HostPlay.loadFailing(activity, "IRONSOURCE", "rewarded")
        )
        assertEquals(listOf("load failed: NO_AD_FOUND"), HostPlay.loadFailing(activity, "CHARTBOOST", "rewarded"))
        // The failure is tracked as an event only for the last network.
        assertEquals(listOf("CHARTBOOST fail-chartboost-rewarded network_failed"), Adivery.trackedEvents())
        // The failed request's log row holds the error code.
        assertEquals("204", Adivery.localDb().rows().single().response)
    }

    @Test
    fun ownNetworkServesBannerNativeAndAppOpenAds() {
        HostPlay.start(activity, HostPlay.settings())
        var banner: View? = null
        var native: AdiveryNativeAd? = null
        var appOpen: ActivityResumeListener? = null
        val appOpenHeard = mutableListOf<String>()
        // The callbacks only store what loaded, and the test polls for it below.
        Adivery.requestBannerAd(activity, "adivery-banner", BannerSize(320, 50), object : AdiveryBannerCallback() {
            override fun onAdLoaded(adView: View) {
                banner = adView
            }
        })
        Adivery.requestNativeAd(activity, "adivery-native", object : AdiveryNativeCallback() {
            override fun onAdLoaded(ad: AdiveryNativeAd) {
                native = ad
            }
        })
        Adivery.requestAppOpenAd(activity, "adivery-app-open", object : AdiveryAppOpenCallback() {
            override fun onAdLoaded(ad: ActivityResumeListener) {
                appOpen = ad
            }

            override fun onAdShown() {
                appOpenHeard.add("shown")
            }

            override fun onAdClosed() {
                appOpenHeard.add("closed")
            }
        })
        assertTrue(eventually { banner != null && native != null && appOpen != null })
        // The banner view holds a native ad view as its first child.
        assertTrue((banner as FrameLayout).getChildAt(0) is AdiveryNativeView)
        assertEquals("A NATIVE ad for adivery-native", native!!.headline)

        // The app-open ad shows on the resumed activity until its user closes it.
        assertTrue(Adivery.showAppOpenAd("adivery-app-open", appOpen!!))
        eventually { appOpenHeard == listOf("shown") }
        assertTrue(AdiveryStandIn.close())
        // The close must reach the app-open callback as a second entry after shown.
        assertTrue(eventually { appOpenHeard == listOf("shown", "closed") })
        // Banner and app-open rows are displayed once shown; the native ad's waits for the app.
        assertEquals(
            mapOf("adivery-app-open" to true, "adivery-banner" to true, "adivery-native" to false),
            Adivery.localDb().rows().associate { it.placementId to it.displayed }
        )
    }
}
