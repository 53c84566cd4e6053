/*
 * Delivers a named string message to the Unity game object whose name the gateway holds. If the
 * send throws, the exception is queued for logging on the primary pool and does not reach the
 * caller.
 */
package ad.events

import com.unity3d.player.UnityPlayer
import config.ThreadPools
import ir.tapsell.mediation.unity.UnityGateway

internal class SendUnityMessage(
    val unityGateway: UnityGateway,
    val messageName: String,
    val message: String
) : () -> Unit {

    override fun invoke() {
        try {
            UnityPlayer.UnitySendMessage(
                /* p0 = */ unityGateway.gameObjectName,
                /* p1 = */ messageName,
                /* p2 = */ message
            )
        } catch (e: Exception) {
            ThreadPools.executePrimary(ReportUnityMessageError(e, messageName))
        }
    }
}
