// Stand-in for the Fyber (Inneractive) ad SDK (not available here), written for this project from
// its callers: only the members it calls. It is not Fyber's code. See FyberStandIn for behaviour.
package com.fyber.inneractive.sdk.external

import android.content.Context

/** Initialization always succeeds; consent goes to FyberStandIn. */
object InneractiveAdManager {
    enum class GdprConsentSource { External }

    @JvmStatic
    fun initialize(context: Context, appId: String, listener: OnFyberMarketplaceInitializedListener) {
        FyberStandIn.appId = appId
        FyberStandIn.post { listener.onFyberMarketplaceInitialized(OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY) }
    }

    @JvmStatic
    fun setGdprConsent(consent: Boolean, source: GdprConsentSource) {
        FyberStandIn.gdprConsent = consent
    }

    @JvmStatic
    fun clearGdprConsentData() {
        FyberStandIn.gdprConsent = null
    }

    @JvmStatic
    fun setUSPrivacyString(value: String) {
        FyberStandIn.usPrivacyString = value
    }
}

fun interface OnFyberMarketplaceInitializedListener {
    enum class FyberInitStatus { SUCCESSFULLY }

    fun onFyberMarketplaceInitialized(status: FyberInitStatus)
}
