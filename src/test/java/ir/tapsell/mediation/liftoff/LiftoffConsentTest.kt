package ir.tapsell.mediation.liftoff

import com.vungle.ads.VunglePrivacySettings
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The user's consent reaches Liftoff's GDPR setting: none until the user answers (on a Google Play
 * install, where consent is required), then the answer the game sets.
 */
class LiftoffConsentTest : SdkTest() {
    @Test
    fun consentReachesLiftoff() {
        val activity = UnityGame.start()
        shadowOf(activity.packageManager).setInstallSourceInfo(activity.packageName, "com.android.vending", "com.android.vending")
        Tapsell.requestRewardedAd("lf-c", "5f1a2b3c4d5e6f7a8b9c1a01")
        assertNotNull(UnityGame.awaitMessage("OnSuccessfulRequest", "lf-c"))
        assertTrue(eventually { VunglePrivacySettings.getGDPRStatus() == false })

        Tapsell.setUserConsent(true)
        assertTrue(eventually { VunglePrivacySettings.getGDPRStatus() == true })
    }
}
