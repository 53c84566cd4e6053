/*
 * Forwards one consent flag from the mediation layer to the Fyber SDK, applying it both as GDPR
 * consent and as a US privacy string.
 */
package ir.tapsell.mediation.adapter.fyber.gdpr

import android.app.Activity
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import logging.Logger2
import fyber.FyberComponent
import fyber.FyberLogTags
import ir.tapsell.mediation.gdpr.AdapterGdprManager

class FyberGdprManager : AdapterGdprManager<FyberComponent>() {

    companion object {
        /**
         * These are fixed US privacy strings that setUSPrivacySettings passes to the SDK.
         */
        private const val CCPA_CONSENT_GRANTED = "1YY-"
        private const val CCPA_CONSENT_DENIED = "1YN-"
    }

    private fun setGdprConsent(consent: Boolean) {
        // Granted consent is recorded with an external source. Denied consent is not written as
        // false; instead, any stored GDPR data is cleared.
        if (consent) {
            InneractiveAdManager.setGdprConsent(
                true,
                InneractiveAdManager.GdprConsentSource.External
            )
        } else {
            InneractiveAdManager.clearGdprConsentData()
        }
    }

    private fun setUSPrivacySettings(consent: Boolean) {
        InneractiveAdManager.setUSPrivacyString(if (consent) CCPA_CONSENT_DENIED else CCPA_CONSENT_GRANTED)
    }

    /**
     * The activity is ignored; only the flag is logged and applied.
     */
    override fun setUserConsent(activity: Activity?, consent: Boolean) {
        Logger2.debug(FyberLogTags.TAG, "setUserConsent: $consent")
        setUserConsent(consent)
    }

    private fun setUserConsent(consent: Boolean) {
        setGdprConsent(consent)
        setUSPrivacySettings(consent)
    }

}
