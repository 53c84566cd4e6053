package config

/**
 * The SDK's thread pools, one thread each, created on first use.
 */
object Executors {
    val primary: NamedScheduledExecutor by lazy { NamedScheduledExecutor("tapsell-primary") }
    val secondary: NamedScheduledExecutor by lazy { NamedScheduledExecutor("tapsell-secondary") }
    val tertiary: NamedScheduledExecutor by lazy { NamedScheduledExecutor("tapsell-tertiary") }
}
