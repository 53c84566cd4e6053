package config

/**
 * Debug-only behaviour (HTTP body logging and capture) stays off in release builds.
 */
object DebugFlags {
    var isEnabled: Boolean = false
}
