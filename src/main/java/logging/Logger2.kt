/*
 * Every name here resolves to the same singleton, whose initializer adds a logcat handler, so all
 * entries go to logcat. The short methods forward to Logger's level methods: log and d go to
 * debug, w to warn, e and E to error, event and ambassador to info, and v to trace.
 */
package logging

/**
 * The SDK's global logger. Callers reach it as Logger2, Logger2.instance, Logger2.logger or the
 * top-level [logger].
 */
object Logger2 : Logger() {
    @JvmStatic
    val instance: Logger2 get() = this
    val logger: Logger2 get() = this
    val LOGGER: Logger2 get() = this

    /**
     * Runs once, on first use of the object, so the handler is added once.
     */
    init {
        addHandler(LogcatHandler())
    }

    fun log(tag: String, message: String, vararg data: Pair<String, Any?>) = debug(tag, message, *data)

    fun w(tag: String, message: String, vararg data: Pair<String, Any?>) = warn(tag, message, *data)

    fun e(tag: String, message: String, vararg data: Pair<String, Any?>) = error(tag, message, *data)

    fun E(tag: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) =
        error(tag, message, throwable, *data)

    /**
     * A throwable without a message is logged with an empty message.
     */
    fun logException(tag: String, throwable: Throwable) = error(tag, throwable.message ?: "", throwable)

    /** The short and builder forms that the billboard's files call. */
    val log: Logger2 get() = this
    val shared: Logger2 get() = this

    fun d(tag: String, message: String, vararg data: Pair<String, Any?>) = debug(tag, message, *data)

    /**
     * The two-tag forms pass both tags through unchanged.
     */
    fun v(tag: String, tag2: String, message: String, vararg data: Pair<String, Any?>) = trace(tag, tag2, message, *data)

    fun log(tag: String, tag2: String, message: String, vararg data: Pair<String, Any?>) = debug(tag, tag2, message, *data)

    fun event(tag: String, message: String, vararg data: Pair<String, Any?>) = info(tag, message, *data)

    fun ambassador(tag: String, tag2: String, message: String, vararg data: Pair<String, Any?>) = info(tag, tag2, message, *data)

    fun reportError(tag: String, tag2: String, tag3: String, message: String, vararg data: Pair<String, Any?>) =
        error(tag, tag2, tag3, message, *data)

    /**
     * Each call starts a fresh builder, at DEBUG with an empty message and no tags.
     */
    fun entry(): EntryBuilder = EntryBuilder()

    /** Builds one entry: message, tags, fields and level, then [log] sends it. */
    class EntryBuilder {
        private var message = ""
        private var tags = emptySet<Tag>()
        private val data = mutableMapOf<String, Any?>()
        private var level = LogLevel.DEBUG
        fun message(value: String) = apply { message = value }
        // Replaces any tags set earlier rather than adding to them.
        fun tags(first: Tag, second: Tag) = apply { tags = setOf(first, second) }
        // Setting the same key again keeps only the last value.
        fun field(key: String, value: Any?) = apply { data[key] = value }
        fun level(value: LogLevel) = apply { level = value }
        // Builds the entry from the values set so far and hands it to flush.
        fun log() = Logger2.LogEntry(message, tags, level, data = data).flush()
    }
}

val logger: Logger2 get() = Logger2

/** The global logger under the name the analytics part uses. */
typealias Logging = Logger2
