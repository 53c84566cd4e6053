/*
 * Turns TaskOptions into one-time WorkManager requests and TaskSpec into periodic ones. Each
 * request is tagged with its task name and gets "%task_name" and "%max_attempts_count" in its
 * input data, which RetryHandler reads back. Every enqueue and cancel is posted to the IO queue
 * instead of reaching WorkManager directly. One-time work is unique under its task name or a
 * caller's name, with its policy wrapped in PolicyHolder. Periodic work is unique under its task
 * name and uses the spec's periodic policy.
 */
package app.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkRequest
import app.util.Duration
import app.util.millis
import config.PreferenceStore
import config.TaskQueues
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

typealias AdInfoProvider = TaskScheduler

/**
 * Schedules the SDK's tasks on WorkManager. Requests wait in the IO queue of [taskQueues] until
 * WorkManager is known to be available.
 */
class TaskScheduler(
    val context: Context,
    private val taskQueues: TaskQueues,
    private val storage: PreferenceStore,
) {
    /** One-time work, unique under its task name. */
    fun schedule(task: TaskOptions) = schedule(task, millis(0))

    /** One-time work that starts after [delay]. */
    fun schedule(mode: TaskOptions, delay: Duration) = enqueueOneTime(mode, mode.taskName(), delay, mode.inputData())

    /** Periodic work, unique under its task name. */
    fun schedule(task: TaskSpec) {
        // A spec with a null interval uses its default, so a null interval with a defaultInterval
        // of Hours(24) repeats every 24 hours.
        val interval = task.interval ?: task.defaultInterval
        val builder = PeriodicWorkRequest.Builder(task.workerClass.java, interval.toMillis(), TimeUnit.MILLISECONDS)
        configure(builder, task.taskName, task.maxAttempts)
        task.networkType?.let { builder.setConstraints(Constraints.Builder().setRequiredNetworkType(it).build()) }
        // Backoff is set only when both a policy and a fallbackInterval are given; with no
        // fallbackInterval, the return@let leaves WorkManager's own backoff in place.
        task.backoffPolicy?.let { policy ->
            builder.setBackoffCriteria(policy, (task.fallbackInterval ?: return@let).toMillis(), TimeUnit.MILLISECONDS)
        }
        // The spec's policy goes to the posted lambda inside a Ref.ObjectRef.
        val policy = Ref.ObjectRef<ExistingPeriodicWorkPolicy>().apply { element = task.existingWorkPolicy }
        taskQueues.postIo(EnqueueUniquePeriodicWorkLambda(this, task.taskName, policy, builder))
    }

    /**
     * One-time work unique under [name] rather than its task name, with [inputs] added to its
     * worker's input data: one task per ad callback.
     */
    fun schedule(task: TaskOptions, name: String, inputs: Map<String, Any?>) =
        enqueueOneTime(task, name, millis(0), task.inputData() + inputs)

    /**
     * Both one-time schedule paths end here. The tag and "%task_name" always carry the task name,
     * while uniqueName only decides which unique work this request replaces or joins. When the
     * caller adds inputs, task.inputData() + inputs lets the caller's value win on a duplicate
     * key.
     */
    private fun enqueueOneTime(task: TaskOptions, uniqueName: String, delay: Duration, inputs: Map<String, Any?>) {
        val builder = OneTimeWorkRequest.Builder(task.workerClass().java)
        // A zero delay, which the plain schedule passes, lets the work start as soon as its
        // constraints allow.
        builder.setInitialDelay(delay.toMillis(), TimeUnit.MILLISECONDS)
        configure(builder, task.taskName(), task.maxAttempts(), inputs)
        task.requiredNetworkType()?.let { builder.setConstraints(Constraints.Builder().setRequiredNetworkType(it).build()) }
        task.backoffPolicy()?.let { policy ->
            builder.setBackoffCriteria(policy, (task.backoffDelay() ?: return@let).toMillis(), TimeUnit.MILLISECONDS)
        }
        // A null existingWorkPolicy is still wrapped, and PolicyHolder reads null as keeping the
        // work already there.
        taskQueues.postIo(BeginUniqueWorkLambda(this, uniqueName, PolicyHolder(task.existingWorkPolicy()), builder))
    }

    fun cancel(task: TaskOptions) = cancel(task.taskName())

    /**
     * Cancels by unique name, so it reaches work enqueued by the schedule calls whose unique name
     * is the task name.
     */
    fun cancel(taskName: String) {
        taskQueues.postIo(CancelUniqueWorkLambda(this, taskName))
    }

    /**
     * Periodic work passes no inputs, so its data holds only the two reserved keys.
     */
    private fun configure(builder: WorkRequest.Builder<*, *>, taskName: String, maxAttempts: Int, inputs: Map<String, Any?> = emptyMap()) {
        builder.addTag(taskName)
        // The reserved keys are put after putAll, so an input under "%task_name" or
        // "%max_attempts_count" is overwritten.
        builder.setInputData(
            Data.Builder().putAll(inputs).putString("%task_name", taskName).putInt("%max_attempts_count", maxAttempts).build()
        )
    }

    companion object {
        /**
         * Exposes the context the scheduler was built with to code outside the class.
         */
        fun getAppContext(scheduler: TaskScheduler): Context = scheduler.context
    }
}
