// Stand-in for the AppLovin MAX SDK (not available here), written for this project: it has only
// the members this project calls. It is not AppLovin's code. See AppLovinStandIn for behaviour.
package com.applovin.sdk

import android.content.Context

/** One shared instance (until AppLovinStandIn.reset()); initialize always succeeds. */
class AppLovinSdk private constructor() {

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    /** Answers [listener] with success, posted to the main looper. */
    fun initialize(configuration: AppLovinSdkInitializationConfiguration, listener: SdkInitializationListener?) {
        val result = AppLovinSdkConfiguration()
        AppLovinStandIn.post { listener?.onSdkInitialized(result) }
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = AppLovinStandIn.shared("sdk") { AppLovinSdk() }
    }
}
