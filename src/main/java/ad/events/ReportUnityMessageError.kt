package ad.events

import ir.tapsell.mediation.UnityMediationTag
import logging.Logger2

internal class ReportUnityMessageError(
    private val exception: Exception,
    private val messageName: String
) : () -> Unit {

    override fun invoke() {
        // Logs the failed send under the Unity tag, with the exception and the name attached.
        Logger2.requestItem()
            .withMessage("Unable to send unity message.")
            .addTags(UnityMediationTag.getUnityTag())
            .withThrowable(exception)
            .addExtra("MessageName", messageName)
            .addExtra("Message", messageName)
            .build()
            .send()
    }
}
