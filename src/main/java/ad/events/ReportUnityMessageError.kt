/*
 * Logs a failed Unity message send as an error entry with the Unity tag, attaching the exception
 * and the name of the message that failed.
 */
package ad.events

import ir.tapsell.mediation.UnityMediationTag
import logging.Logger2

internal class ReportUnityMessageError(
    private val exception: Exception,
    private val messageName: String
) : () -> Unit {

    override fun invoke() {
        Logger2.errorEntry()
            .withMessage("Unable to send unity message.")
            .addTag(UnityMediationTag.unityTag)
            .withThrowable(exception)
            .put("MessageName", messageName)
            .put("Message", messageName)
            .flush()
    }
}
