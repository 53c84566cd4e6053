package ir.tapsell.mediation.mintegral

import com.mbridge.msdk.out.MintegralStandIn
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The user's consent reaches Mintegral once it has started: 0 while none is given where it is
 * required, 1 once the user gives it.
 */
class MintegralConsentTest : SdkTest() {
    @Test
    fun consentReachesMintegral() {
        val activity = UnityGame.start()
        // Installed from Google Play, where consent is required: until the user answers, none is given.
        shadowOf(activity.packageManager).setInstallSourceInfo(activity.packageName, "com.android.vending", "com.android.vending")
        Tapsell.requestRewardedAd("r-1", "5f1a2b3c4d5e6f7a8b9c1b01")
        assertNotNull(UnityGame.awaitMessage("OnSuccessfulRequest", "r-1"))
        assertTrue(eventually { MintegralStandIn.consentStatus == 0 })

        Tapsell.setUserConsent(true)
        assertTrue(eventually { MintegralStandIn.consentStatus == 1 })
    }
}
