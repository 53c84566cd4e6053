/*
 * Bridges to the Unity player: returns its current activity and relays named string messages to
 * one fixed game object, handing each send to the ThreadPools tertiary executor.
 */
package ir.tapsell.mediation.unity

import android.app.Activity
import com.unity3d.player.UnityPlayer
import config.ThreadPools

class UnityGateway constructor() {

    // Unity game object that receives the messages
    val gameObjectName = "TapsellMediationGameObject"

    fun currentActivity(): Activity = getCurrentActivity()

    fun getCurrentActivity(): Activity {
        return UnityPlayer.currentActivity
    }

    fun sendMessage(messageName: String, message: String) {

        ThreadPools.executeTertiary { UnityPlayer.UnitySendMessage(gameObjectName, messageName, message) }
    }
}
