package reportevents

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import app.util.Duration
import app.util.seconds
import app.work.TaskOptions
import ir.tapsell.mediation.tasks.ReportPosterTask
import kotlin.reflect.KClass

/**
 * The work that sends the stored ad reports (ReportPosterTask); [FLUSH] names the same work.
 * A flush asked for while one runs is queued behind it.
 */
object ReportEventType : TaskOptions() {
    val FLUSH: ReportEventType get() = this

    override fun taskName() = "Report"
    override fun workerClass(): KClass<out ListenableWorker> = ReportPosterTask::class
    override fun existingWorkPolicy() = ExistingWorkPolicy.APPEND_OR_REPLACE
    override fun requiredNetworkType() = NetworkType.CONNECTED
    override fun backoffPolicy() = BackoffPolicy.EXPONENTIAL
    override fun backoffDelay(): Duration = seconds(30)
}
