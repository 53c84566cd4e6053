/*
 * Passes the user's GDPR consent choice to AppLovin's privacy settings, logging the value under
 * the GDPR tag first.
 */
package ir.tapsell.mediation.adapter.applovin.gdpr

import android.app.Activity
import android.content.Context
import app.adapter.applovin.ApplovinComponent
import applovin.GdprLogTag
import com.applovin.sdk.AppLovinPrivacySettings
import ir.tapsell.mediation.gdpr.AdapterGdprManager
import logging.Logger2

class ApplovinGdprManager(private val context: Context) : AdapterGdprManager<ApplovinComponent>() {
    override fun setUserConsent(activity: Activity?, hasUserConsent: Boolean) {
        Logger2.instance.debug(GdprLogTag.tag, "setUserConsent: $hasUserConsent")
        // When no activity is given, the context from the constructor is used instead.
        AppLovinPrivacySettings.setHasUserConsent(hasUserConsent, activity ?: context)
    }
}
