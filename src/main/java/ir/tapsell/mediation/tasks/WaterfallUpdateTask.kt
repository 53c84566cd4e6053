/*
 * Requests a fresh waterfall for one zone, using the zone id, request id and optional request
 * params from the task's input data. A missing mediator component, a missing zone or request id,
 * or unparsable params all throw before any request is made. The params string becomes a map that
 * goes into the extra params together with the common params, and the consent status, enabled flag
 * and source form the privacy settings. The call is enqueued with WaterfallResponseHandler
 * wrapping WaterfallUpdateSuccess and with WaterfallUpdateFailure for errors; both are bound to
 * the zone and the result listener, so execute itself reports nothing.
 */
package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.WorkerParameters
import components.MediatorComponent
import config.ComponentRegistry
import app.consent.ApprovalState as ConsentManager
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.utils.common.enqueue
import ir.tapsell.mediation.network.model.ExtraParams
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.network.model.WaterfallRequest
import app.mediation.network.WaterfallResponseHandler
import waterfall.WaterfallUpdateFailure
import waterfall.WaterfallUpdateSuccess
import app.work.SendResultListener

class WaterfallUpdateTask(context: Context, workerParameters: WorkerParameters) : BasicTapsellTask(
        name = "WaterfallUpdate",
        context = context,
        workerParameters = workerParameters
) {

    override fun execute(result: SendResultListener) {
        val mediator = ComponentRegistry
                .getComponent(MediatorComponent::class.java)
                ?: throw TapsellException("Error trying to retrieve Mediator instance in waterfall update task")

        val zoneId = inputData.getString("zone_id") ?: throw TapsellException("No zoneId was provided for waterfall update task")
        val requestId = inputData.getString("request_id") ?: throw TapsellException("No requestId was provided for waterfall update task")
        // This key is optional; when it is absent, params stays null rather than becoming an empty
        // map.
        val requestParamsString = inputData.getString("request_params")

        val waterfallProvider = mediator.waterfallProvider
        // Request params come as "key=value" pairs separated by commas
        val params = requestParamsString?.let {
            try {
                // The literal "{}" counts as no params and gives an empty map instead of being
                // split.
                if (requestParamsString != "{}") {
                    // For example, "a=1,b=2" gives {a=1, b=2}, "a=1=2" keeps only "1", and a
                    // duplicate key keeps its last value, while a piece without "=" fails on it[1]
                    // and is rethrown as invalid params.
                    requestParamsString.split(",").associate { s ->
                        s.split("=").let { it[0] to it[1] }
                    }
                } else {
                    emptyMap<String, String>()
                }
            } catch (e: Exception) {
                throw TapsellException("Invalid request params for $requestParamsString: ${e.localizedMessage}")
            }
        }
        val networkCourier = waterfallProvider.networkCourier
        val onSuccess = WaterfallUpdateSuccess(zoneId, waterfallProvider, result)
        val onFailure = WaterfallUpdateFailure(zoneId, result)
        val applicationId = ComponentRegistry.mediationApplicationId
        // Carrier name is optional, any failure reading it is ignored
        val networkOperatorName = try {
            networkCourier.deviceInfo.telephonyManager.value?.networkOperatorName
        } catch (e: Throwable) {
            null
        }
        val connectionType = networkCourier.connectionInfo.getNetworkType().name
        // Both the common params and the parsed zone params travel in the extra params.
        val extraParams = ExtraParams(networkCourier.commonParams.value, params)
        val privacySettings = PrivacySettings(
                ConsentManager.status,
                ConsentManager.isEnabled,
                ConsentManager.source
        )
        networkCourier.api.getWaterfall(
                applicationId,
                requestId,
                zoneId,
                WaterfallRequest(connectionType, networkOperatorName, privacySettings, extraParams)
        ).enqueue(WaterfallResponseHandler(onSuccess, zoneId, networkCourier), onFailure)
    }
}
