package ir.tapsell.mediation.fyber

import com.fyber.inneractive.sdk.external.FyberStandIn
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The user's consent reaches Fyber: given, it is set with the US privacy string that the code
 * sends for it; refused, the stored consent is cleared.
 */
class FyberConsentTest : SdkTest() {
    @Test
    fun consentReachesFyber() {
        val activity = UnityGame.start()
        // Installed from Google Play, where a refusal withholds consent.
        shadowOf(activity.packageManager).setInstallSourceInfo(activity.packageName, "com.android.vending", "com.android.vending")
        Tapsell.setUserConsent(true)
        assertTrue(eventually { FyberStandIn.gdprConsent == true && FyberStandIn.usPrivacyString == "1YN-" })
        Tapsell.setUserConsent(false)
        assertTrue(eventually { FyberStandIn.gdprConsent == null && FyberStandIn.usPrivacyString == "1YY-" })
    }
}
