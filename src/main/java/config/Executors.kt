package config

/**
 * The SDK's thread pools, created on first use: two background threads, and the main thread.
 */
object Executors {
    val primary: NamedScheduledExecutor by lazy { NamedScheduledExecutor("tapsell-primary") }
    val secondary: NamedScheduledExecutor by lazy { NamedScheduledExecutor("tapsell-secondary") }
    val tertiary: NamedScheduledExecutor by lazy { MainThreadExecutor() }
}
