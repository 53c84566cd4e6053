package logging

/**
 * Severity of a log entry, lowest first; a logger drops entries below its minimum level.
 */
enum class LogLevel {
    TRACE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    WTF,
}
