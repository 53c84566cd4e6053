/*
 * Requests the default waterfalls for this application and hands the asynchronous response to
 * callbacks. It takes the waterfall provider from the mediator component and builds a request from
 * the current network type, the carrier name when readable and the common params. The call is then
 * enqueued with WaterfallMapper wrapping WaterfallSuccess for responses and WaterfallFailure for
 * errors. execute itself never reports a result; it passes the listener to both callbacks.
 */
package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.WorkerParameters
import components.MediatorComponent
import config.ComponentRegistry
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.utils.common.enqueue
import ir.tapsell.mediation.network.model.ExtraParams
import ir.tapsell.mediation.network.model.WaterfallRequest
import logging.Logger2
import app.mediation.network.WaterfallMapper
import waterfall.WaterfallFailure
import waterfall.WaterfallSuccess
import app.work.SendResultListener

class DefaultWaterfallsRequestTask(
    context: Context,
    workerParameters: WorkerParameters
) : BasicTapsellTask(
    name = "DefaultWaterfallsRequest",
    context = context,
    workerParameters = workerParameters
) {

    override fun execute(result: SendResultListener) {
        // A missing mediator component aborts the task with an exception before any request is
        // built.
        val waterfallProvider = ComponentRegistry
            .getComponent(MediatorComponent::class.java)
            ?.waterfallProvider
            ?: throw TapsellException("Error trying to retrieve Mediator instance in default waterfalls request task")

        Logger2.logger.trace(
            tag = MediationTags.mediatorTag,
            tag2 = MediationTags.waterfallTag,
            message = "Requesting for default waterfall"
        )
        val networkCourier = waterfallProvider.networkCourier
        val onSuccess = WaterfallSuccess(waterfallProvider, result)
        val onFailure = WaterfallFailure(result)
        val applicationId = ComponentRegistry.mediationApplicationId
        // Carrier name is optional, any failure reading it is ignored
        val networkOperatorName = try {
            networkCourier.deviceInfo.telephonyManager.value?.networkOperatorName
        } catch (e: Throwable) {
            null
        }
        // The network type is sent by its enum name, and no privacy settings are passed, unlike
        // the per-zone update request.
        val request = WaterfallRequest(
            networkCourier.connectionInfo.getNetworkType().name,
            networkOperatorName,
            extraParams = ExtraParams(networkCourier.commonParams.value)
        )
        networkCourier.api.getDefaultWaterfalls(applicationId, request)
            .enqueue(WaterfallMapper(onSuccess, networkCourier), onFailure)
    }
}
