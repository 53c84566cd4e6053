// Stand-in for the Mintegral SDK (com.mbridge.msdk, not available here), written for this project
// from its callers: it has only the members this project calls. It is not Mintegral's code. See
// MintegralStandIn for behaviour.
package com.mbridge.msdk.out

import android.content.Context

object MBridgeSDKFactory {
    private val sdk = MBridgeSDK()

    @JvmStatic
    fun getMBridgeSDK(): MBridgeSDK = sdk
}

/** The SDK's entry point: initialization and consent. */
class MBridgeSDK internal constructor() {
    fun getMBConfigurationMap(appId: String, appKey: String): Map<String, String> =
        mapOf(APP_ID to appId, APP_KEY to appKey)

    fun init(configuration: Map<String, String>, context: Context, listener: SDKInitStatusListener) {
        val missing = listOf(APP_ID, APP_KEY).filter { configuration[it].isNullOrBlank() }
        MintegralStandIn.post {
            if (missing.isEmpty()) listener.onInitSuccess() else listener.onInitFail("Missing $missing")
        }
    }

    fun setConsentStatus(context: Context, status: Int) {
        MintegralStandIn.consentStatus = status
    }

    private companion object {
        const val APP_ID = "appId"
        const val APP_KEY = "appKey"
    }
}

interface SDKInitStatusListener {
    fun onInitSuccess()

    fun onInitFail(message: String)
}
