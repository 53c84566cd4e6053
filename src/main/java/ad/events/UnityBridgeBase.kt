/*
 * Wraps a UnityGateway and a MoshiHolder. sendMessage forwards a message name and its string
 * payload to the gateway, and toJson serialises an object with the Moshi adapter for the given
 * class.
 */
package ad.events

import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.mediation.unity.UnityGateway

abstract class UnityBridgeBase(
    private val gateway: UnityGateway,
    private val moshi: MoshiHolder
) {
    fun sendMessage(messageName: String, message: String) {
        gateway.sendMessage(messageName, message)
    }

    fun toJson(type: Class<*>, obj: Any?): String {
        return moshi.adapterForType<Any?>(type).toJson(obj)
    }
}
