/*
 * Describes the two background fetches of waterfalls: one per ad request, run once and replacing
 * same-named work, and one for the defaults, retried with exponential backoff.
 */
package waterfall

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import app.util.Duration
import app.util.seconds
import app.work.TaskOptions
import ir.tapsell.mediation.tasks.DefaultWaterfallsRequestTask
import ir.tapsell.mediation.tasks.WaterfallUpdateTask
import kotlin.reflect.KClass

/**
 * The fetch of one ad request's waterfall (WaterfallUpdateTask). Extra info goes as "k=v,k2=v2".
 */
class WaterfallUpdateOptions(
    private val zoneId: String,
    private val requestId: String,
    private val extraInfo: Map<String, String>?,
) : TaskOptions() {
    /**
     * The name carries the request id, so REPLACE only swaps out a rescheduled fetch of the same
     * request, never another request's fetch.
     */
    override fun taskName() = "WaterfallUpdate-$requestId"
    override fun workerClass(): KClass<out ListenableWorker> = WaterfallUpdateTask::class
    override fun existingWorkPolicy() = ExistingWorkPolicy.REPLACE
    /**
     * A failed fetch is not retried; its failure handler hands the waiting requests the zone's
     * default waterfall instead.
     */
    override fun maxAttempts() = 1
    /**
     * For extras {a=1, b=2} request_params becomes "a=1,b=2"; with null extras it is null.
     */
    override fun inputData(): Map<String, Any?> = mapOf(
        "zone_id" to zoneId,
        "request_id" to requestId,
        "request_params" to extraInfo?.entries?.joinToString(",") { "${it.key}=${it.value}" },
    )
}

/**
 * The fetch of the default waterfalls (DefaultWaterfallsRequestTask), retried while it fails.
 */
object DefaultWaterfallsOptions : TaskOptions() {
    override fun taskName() = "DefaultWaterfallsRequest"
    override fun workerClass(): KClass<out ListenableWorker> = DefaultWaterfallsRequestTask::class
    override fun backoffPolicy() = BackoffPolicy.EXPONENTIAL
    override fun backoffDelay(): Duration = seconds(10)
    override fun maxAttempts() = 5
}
