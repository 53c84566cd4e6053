/*
 * Keeps the stored user id in step with remote config. syncUserId applies a stored id or schedules
 * UserIdTasks, then schedules or cancels the fetch task. It registers a listener so every config
 * update repeats that choice.
 */
package app.userid

import app.tasks.UserIdFetchTask
import app.tasks.UserIdTasks
import app.work.TaskScheduler
import config.SdkConfig
import config.TaskQueues
import ir.tapsell.mediation.core.CoreHelper

/**
 * Synchronizes the user identifier: schedules the [UserIdFetchTask] background job
 * and persists a user id.
 */
class UserIdManager(
    private val coreLifecycle: TaskQueues,
    private val userInfoHolder: UserInfoHolder,
    private val taskScheduler: TaskScheduler,
    private val tapsellConfig: SdkConfig,
) {

    fun syncUserId() {
        // setUserId returns Unit, so the elvis branch runs only when the stored id is empty; a
        // present id is written back and flushed.
        userInfoHolder.id.takeIf { it.isNotEmpty() }?.let { setUserId(it) }
            ?: taskScheduler.schedule(UserIdTasks)

        if (CoreHelper.isUserIdFetchEnabled(tapsellConfig)) {
            taskScheduler.schedule(
                UserIdFetchTask(CoreHelper.userIdFetchParam(tapsellConfig)),
            )
        } else {
            taskScheduler.cancel("tapsell_user_id_fetch_task")
        }

        // Later config updates rerun the schedule-or-cancel choice through fetchUserId.
        tapsellConfig.addUpdateListener { fetchUserId() }
    }

    fun getUserId(): String? = userInfoHolder.id.ifEmpty { null }

    /**
     * Both sides map empty to null, so an empty stored id equals a missing config userId.
     */
    fun hasUserIdChanged(): Boolean =
        getUserId() != tapsellConfig.getString("userId", "").ifEmpty { null }

    fun setUserId(id: String) {
        userInfoHolder.id = id
        coreLifecycle.flushBackground()
    }

    private fun fetchUserId() {
        if (CoreHelper.isUserIdFetchEnabled(tapsellConfig)) {
            taskScheduler.schedule(
                UserIdFetchTask(CoreHelper.userIdFetchParam(tapsellConfig)),
            )
        } else {
            taskScheduler.cancel("tapsell_user_id_fetch_task")
        }
    }
}
