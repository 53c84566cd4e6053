// Stand-in for the AppLovin MAX SDK (not available here), written for this project: it has only
// the members this project calls, plus a getter for tests. It is not AppLovin's code.
package com.applovin.sdk

import android.content.Context

/** Keeps the consent in AppLovinStandIn (cleared by its reset()). */
object AppLovinPrivacySettings {
    @JvmStatic
    fun setHasUserConsent(hasUserConsent: Boolean, context: Context) {
        AppLovinStandIn.userConsent = hasUserConsent
    }

    /** For tests: the last value given to setHasUserConsent, or null if none since reset(). */
    @JvmStatic
    fun getUserConsent(context: Context): Boolean? = AppLovinStandIn.userConsent
}
