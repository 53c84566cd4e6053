/*
 * Applies the mediation layer's GDPR consent to the Tapsell SDK and logs the value first.
 */
package ir.tapsell.mediation.adapter.legacy.gdpr

import mediation.nativead.adapter.LegacyGdprConfig
import mediation.nativead.adapter.LogTag
import android.app.Activity
import ir.tapsell.mediation.gdpr.AdapterGdprManager
import ir.tapsell.sdk.Tapsell
import logging.Logger2

class LegacyGdprManager : AdapterGdprManager<LegacyGdprConfig>() {

    /**
     * The consent flag is logged under LogTag.TAG before it is handed to Tapsell.setGDPRConsent.
     */
    override fun setUserConsent(activity: Activity?, consent: Boolean) {
        Logger2.instance.log(
            LogTag.TAG,
            "setUserConsent: $consent"
        )
        Tapsell.setGDPRConsent(consent)
    }
}
