/*
 * Holds the consent handler, task queues and lifecycle hub for the schedulers.
 */
package consent

import config.TaskQueues
import lifecycle.LifecycleHub

class ConsentDependencies(
    val userConsentHandler: ConsentHandler,
    val coreLifecycle: TaskQueues,
    val lifecycle: LifecycleHub
)
