package config

/** The SDK's preference store under the name the billboard's files import. */
typealias DataStore = PreferenceStore

/** The core's lifecycle (its task queues) under the name the billboard's config fetch takes. */
typealias CoreLifecycle = TaskQueues

/** Whether the SDK runs its debug-only behaviour (verbose player logs among it). */
fun isTestModeEnabled(): Boolean = DebugFlags.isEnabled
