package config

/**
 * Holds the shared [TaskQueues].
 */
object SettingsHolder {
    var instance: TaskQueues? = null
}
