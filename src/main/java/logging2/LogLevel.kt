package logging2

/**
 * The analytics logger's levels are the SDK's.
 */
typealias LogLevel = logging.LogLevel
