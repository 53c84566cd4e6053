/*
 * Marks the app as installed from com.android.vending and fills one request so that AppLovin has
 * started, then checks that its user consent is false; setUserConsent(true) must then turn it
 * true. The waterfall log is counted once work is idle, so the first waterfall request after that
 * count is the one for request after, and its privacySettings must say APPROVED.
 */
package ir.tapsell.mediation.show

import com.applovin.sdk.AppLovinPrivacySettings
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.Json

/**
 * The user's consent is stored, reaches the started networks and goes with later waterfall requests.
 */
class ConsentTest : SdkTest() {
    @Test
    fun consentReachesNetworkAndWaterfallRequests() {
        val activity = UnityGame.start()
        // Installed from Google Play, where consent is required: until the user answers, none is given.
        shadowOf(activity.packageManager).setInstallSourceInfo(activity.packageName, "com.android.vending", "com.android.vending")
        Tapsell.requestRewardedAd("before", "5f1a2b3c4d5e6f7a8b9c0d1f")
        assertNotNull(UnityGame.awaitMessage("OnSuccessfulRequest", "before"))
        assertTrue(eventually { AppLovinPrivacySettings.getUserConsent(activity) == false })

        Tapsell.setUserConsent(true)
        assertTrue(eventually { AppLovinPrivacySettings.getUserConsent(activity) == true })
        // Waiting for idle work first keeps waterfall requests that are still being sent from
        // landing after the count taken on the next line.
        SdkTestServer.awaitWorkIdle(5_000)
        val requests = SdkTestServer.server.requests("/api/v1/waterfall/zone/").size
        Tapsell.requestRewardedAd("after", "5f1a2b3c4d5e6f7a8b9c0d1f")
        assertNotNull(UnityGame.awaitMessage("OnSuccessfulRequest", "after"))

        val body = SdkTestServer.server.requests("/api/v1/waterfall/zone/").drop(requests).first().json() as Map<*, *>
        assertEquals("APPROVED", (body["privacySettings"] as Map<*, *>)["userConsentStatus"])
    }
}
