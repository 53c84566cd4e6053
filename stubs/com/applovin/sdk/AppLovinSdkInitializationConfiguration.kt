// Stand-in for the AppLovin MAX SDK (not available here), written for this project: it has only
// the members this project calls. It is not AppLovin's code.
package com.applovin.sdk

import android.content.Context

class AppLovinSdkInitializationConfiguration private constructor() {

    class Builder internal constructor() {
        fun setMediationProvider(mediationProvider: String?): Builder = this
        fun build(): AppLovinSdkInitializationConfiguration = AppLovinSdkInitializationConfiguration()
    }

    companion object {
        @JvmStatic
        fun builder(sdkKey: String, context: Context): Builder = Builder()
    }
}
