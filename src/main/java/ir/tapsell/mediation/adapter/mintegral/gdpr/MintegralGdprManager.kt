/*
 * Forwards the user's GDPR consent to the MBridge SDK behind Mintegral, logging the choice first.
 */
package ir.tapsell.mediation.adapter.mintegral.gdpr

import android.app.Activity
import android.content.Context
import com.mbridge.msdk.out.MBridgeSDKFactory
import ir.tapsell.mediation.gdpr.AdapterGdprManager
import logging.Logger2 as Logger
import mintegral.MintegralComponent
import mintegral.MintegralLogTag

class MintegralGdprManager(private val context: Context) : AdapterGdprManager<MintegralComponent>() {

    override fun setUserConsent(activity: Activity?, consent: Boolean) {
        Logger.log(MintegralLogTag, "setUserConsent: $consent")
        // Uses the activity when one is given and the constructor context otherwise. Consent is
        // sent as 1 for true and 0 for false.
        MBridgeSDKFactory.getMBridgeSDK()
            .setConsentStatus(
                activity ?: context,
                if (consent) 1 else 0
            )
    }
}
