/*
 * Forwards the user's GDPR consent choice to the Vungle SDK used for Liftoff, logging the choice
 * first.
 */
package ir.tapsell.mediation.adapter.liftoff.gdpr

import android.app.Activity
import com.vungle.ads.VunglePrivacySettings
import ir.tapsell.mediation.gdpr.AdapterGdprManager
import liftoff.ads.LiftoffComponent
import liftoff.Mode
import logging.Logger2 as Logger

class LiftoffGdprManager : AdapterGdprManager<LiftoffComponent>() {
    companion object {
        const val CONSENT_MESSAGE_VERSION = "1.0.0"
    }

    override fun setUserConsent(activity: Activity?, consent: Boolean) {
        Logger.log(Mode.TAG, "setUserConsent: $consent")
        // Consent is sent with the fixed CONSENT_MESSAGE_VERSION string as its message version.
        VunglePrivacySettings.setGDPRStatus(
            consent,
            CONSENT_MESSAGE_VERSION
        )
    }
}
