/*
 * Background task that uploads pending billboard events in chunks, mirroring the callback report
 * poster but reading from the event recorder. Empty pending events succeed at once. Otherwise the
 * events are split by the configured eventRequestChunkCount, and a CallbackGate sized to the chunk
 * count receives an events completion callback wrapping the result listener. Each chunk is logged
 * with per-type counts and its serialized size. Its request is then enqueued with a response
 * handler and an error handler, both wrapping callbacks that carry the gate and the chunk's index.
 */
package ir.tapsell.mediation.billboard.tasks

import android.content.Context
import androidx.work.WorkerParameters
import billboard.BillboardComponent
import app.billboard.EventComponentProvider
import billboard.EventsCompletionCallback
import billboard.EventsErrorHandler
import billboard.EventsFailureCallback
import billboard.EventsResponseHandler
import billboard.EventsSentCallback
import app.billboard.LogCategory
import app.billboard.ResponseBodyCallbackLambda
import config.ComponentRegistry
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.utils.common.ApiCallUtils
import logging.Logger2 as Logger
import app.deviceinfo.CallbackGate
import app.work.SendResultListener

internal class EventPosterTask(
    context: Context,
    workerParameters: WorkerParameters
) : BasicTapsellTask("BillboardEventPoster", context, workerParameters) {

    override fun execute(result: SendResultListener) {
        ComponentRegistry.getComponent(BillboardComponent::class.java) ?: throw TapsellException("Error trying to retrieve billboard instance in event poster task")
        val eventRecorder = EventComponentProvider.instance
        if (eventRecorder.pendingEvents.isEmpty()) {
            result.success()
            return
        }
        val events = eventRecorder.pendingEvents
        // Defaults to 300 when the key is absent; e.g. 301 events give chunks of 300 and 1, so the
        // gate is sized for two. A value of zero or less makes chunked throw.
        val requestChunkCount = eventRecorder.billboardConfig.getInt("eventRequestChunkCount", 300)
        events.chunked(requestChunkCount).let { eventChunks ->
            val gateKeeper = CallbackGate(eventChunks.size)
            gateKeeper.whenComplete(EventsCompletionCallback(result))
            eventChunks.forEachIndexed { chunkId, chunk ->
                val success = EventsSentCallback(eventRecorder, chunk, gateKeeper, chunkId)
                val failure = EventsFailureCallback(gateKeeper, chunkId)
                Logger.shared.info(
                    LogCategory.BILLBOARD, LogCategory.REPORTING, "Sending events",
                    // Number of events in the chunk per event type
                    "Count" to chunk.groupBy { it::class.simpleName }.mapValues { it.value.size },
                    "Events" to chunk,
                    "Size" to eventRecorder.eventsAdapter.toJson(chunk).length,
                )
                val courier = eventRecorder.networkCourier
                val onSuccess = EventsResponseHandler(chunk, success)
                val onFailure = EventsErrorHandler(failure)
                // The listener is never answered here; only the gate's completion callback
                // receives it.
                ApiCallUtils.enqueueCall(
                    courier.api.postEvents(chunk),
                    ResponseBodyCallbackLambda(onSuccess),
                    onFailure,
                )
            }
        }
    }
}
