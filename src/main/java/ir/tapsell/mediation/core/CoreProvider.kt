/*
 * Lazily builds one shared CoreContext, reusing the task queues and Android context already stored
 * in their holders, or creating them and storing them back when those holders are empty.
 */
package ir.tapsell.mediation.core

import config.TaskQueues
import config.SettingsHolder as TaskQueuesHolder
import app.di.ContextHolder
import app.di.ContextProvider as ContextProviderHolder

abstract class CoreProvider private constructor() {
    companion object {
        private var instance: CoreContext? = null

        /**
         * Later calls return the cached instance and do not read the holders again.
         */
        fun getInstance(): CoreContext = instance ?: run {
            val coreLifecycle = TaskQueuesHolder.instance
                ?: TaskQueues().also { TaskQueuesHolder.instance = it }
            val context = ContextHolder.instance
                ?: ContextProviderHolder.instance.context.also { ContextHolder.instance = it }
            instance = CoreContext(coreLifecycle, context)
            instance!!
        }
    }

}
