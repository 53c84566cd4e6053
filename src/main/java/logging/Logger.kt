/*
 * Logger filters log entries by a minimum level and passes each one to its handlers in order, then
 * up to an optional parent logger. Entries are built with chained setters on the inner LogEntry
 * class. They are created either by level-named methods, which route at once, or by the *Entry()
 * factories, which wait for flush(). An entry given an aggregate key is deferred: a task on the
 * primary pool appends it to a per-key list in timers and publishes to a per-key debounced
 * BooleanPublisher kept in pendingLogs. When the debounce fires, the collected entries are
 * dispatched once and both maps drop the key.
 */
package logging

import config.ThreadPools
import app.util.Duration as Time
import reactive.BooleanPublisher
import reactive.BooleanPublisher as DebounceBuilder
import reactive.FlowSubscriptions
import java.util.Calendar
import java.util.concurrent.TimeUnit

abstract class Logger(
    private val parent: Logger? = null,
    private var minLevel: LogLevel = LogLevel.TRACE
) {
    /**
     * Holds one publisher per aggregate key while a debounce window is open. The subscriber
     * removes it after firing, so the next entry with that key starts a new publisher and a new
     * window.
     */
    private val pendingLogs: MutableMap<String, DebounceBuilder> = mutableMapOf()
    /**
     * Entries collected per aggregate key, in the order the pool tasks append them. The first
     * entry's immediate and sticky flags decide the aggregate's flags.
     */
    private val timers: MutableMap<String, ArrayList<LogEntry>> = mutableMapOf()

    /**
     * Every dispatched entry goes to each handler here, in insertion order, before the parent sees
     * it.
     */
    val handlers = ArrayList<LogHandler>()

    /**
     * Carries every collected entry in logs. The deferred path fills message, tags, level,
     * throwable and logLevel from the first entry of the window, because that entry's closure
     * built the publisher.
     */
    inner class AggregateEntry(
        val logs: List<LogEntry>,
        message: String?,
        tags: Set<Tag>,
        level: LogLevel,
        throwable: Throwable?,
        logLevel: LogLevel?
    ) : LogEntry(
        message,
        tags,
        level,
        throwable,
        logLevel
    ) {
        // Returns this without setting aggregateKey, so an aggregate passed to route is dispatched
        // directly rather than deferred again.
        override fun aggregate(key: String, time: Time, aggregator: (LogEntry) -> Unit): AggregateEntry {
            return this
        }
    }

    // TODO: should be data class with some interior stuff
    open inner class LogEntry(
        message: String? = "",
        tags: Set<Tag> = emptySet(),
        val level: LogLevel,
        throwable: Throwable? = null,
        logLevel: LogLevel? = null,
        data: Map<String, Any?> = emptyMap()
    ) {
        /**
         * The setters are private, so after construction only the builder methods below can change
         * these fields.
         */
        var message: String? = message
            private set
        var tags: Set<Tag> = tags
            private set
        var throwable: Throwable? = throwable
            private set
        var logLevel: LogLevel? = logLevel
            private set
        var data: Map<String, Any?> = data
            private set
        var aggregateKey: String? = null
            private set
        var duration: Long? = null
            private set
        var aggregator: ((LogEntry) -> Unit)? = null
            private set

        var isImmediate: Boolean = false
            private set
        var isSticky: Boolean = false
            private set
        var isSilent: Boolean = false
            private set

        /**
         * Captured when the entry is constructed, so an entry from errorEntry() that is flushed
         * later keeps its creation time.
         */
        private val timestamp = Calendar.getInstance().time

        /**
         * Please don't call this more than once
         */
        open fun aggregate(key: String, time: Time, aggregator: (LogEntry) -> Unit): LogEntry {
            // A non-null aggregateKey is what makes route defer the entry. The Time is reduced to
            // milliseconds for the debounce window; for example, two seconds becomes 2000.
            aggregateKey = key
            duration = time.toMillis()
            this.aggregator = aggregator

            return this
        }

        /**
         * Flags the entry as immediate; an aggregate inherits the flag from its first entry.
         */
        fun markImmediate(): LogEntry {
            isImmediate = true
            return this
        }

        fun markSilent(): LogEntry {
            isSilent = true
            return this
        }

        /**
         * Goes through route, so the level filter and aggregation apply exactly as they do for the
         * convenience methods.
         */
        fun flush() {
            route(this)
        }

        open fun withMessage(value: String): LogEntry {
            message = value
            return this
        }

        /**
         * Flags the entry as sticky; an aggregate inherits the flag from its first entry.
         */
        fun markSticky(): LogEntry {
            isSticky = true
            return this
        }

        fun withLogLevel(logLevel: LogLevel): LogEntry {
            this.logLevel = logLevel
            return this
        }

        open fun put(key: String, any: Any?): LogEntry {
            // When data is not a MutableMap, the first put replaces it with a mutable copy, and
            // later puts write into that copy.
            if (data !is MutableMap<*, *>) {
                data = data.toMutableMap()
            }

            (data as MutableMap<String, Any?>).put(key, any)

            return this
        }

        fun withThrowable(value: Throwable): LogEntry {
            throwable = value
            return this
        }

        fun addTag(tag: String): LogEntry {
            // tags is a read-only Set, so += builds a new set. Adding an equal Tag leaves the set
            // unchanged, because Tag compares by its value.
            tags += Tag(tag)

            return this
        }

        fun addTags(tag: Array<Tag>): LogEntry {
            tags += tag
            return this
        }
    }

    /**
     * Synchronized on the Logger instance, the same monitor that route uses.
     */
    @Synchronized
    fun addHandler(handler: LogHandler): Boolean {
        return handlers.add(handler)
    }

    @Synchronized
    fun removeHandler(handler: LogHandler): Boolean {
        return handlers.remove(handler)
    }

    // Collects entries sharing an aggregate key and dispatches them once the debounce window elapses.
    private fun defer(entry: LogEntry) {
        // The work runs as a pool task, so route returns before the entry is stored. All reads and
        // writes of timers and pendingLogs happen inside these tasks.
        ThreadPools.executePrimary {
            val key = entry.aggregateKey
            val duration = entry.duration
            if (key != null && duration != null) {
                timers[key] ?: run { timers[key] = arrayListOf() }
                timers[key]?.add(entry)

                // Only the first entry of a window creates a publisher and subscription. Later
                // entries with the same key just publish to it, so the closure's entry, duration
                // and aggregator are always the first entry's.
                val pendingPublisher = pendingLogs[key] ?: run {
                    val publisher = BooleanPublisher()
                    FlowSubscriptions.subscribe(
                        publisher.debounce(Time(duration, TimeUnit.MILLISECONDS))
                    ) {
                        try {
                            val list = timers[key]!!
                            // Example: three entries with key "net" arrive within the window, so
                            // the list size is 3 and one AggregateEntry holding all three is
                            // dispatched. A lone entry is dispatched as is, and its aggregator is
                            // not called.
                            if (list.size < 2) {
                                dispatch(entry)
                            } else {
                                dispatch(
                                    AggregateEntry(
                                        list,
                                        entry.message,
                                        entry.tags,
                                        entry.level,
                                        entry.throwable,
                                        entry.logLevel
                                    ).also { aggregate ->
                                        if (list.first().isImmediate) {
                                            aggregate.markImmediate()
                                        }
                                        if (list.first().isSticky) {
                                            aggregate.markSticky()
                                        }

                                        // The first entry's aggregator can reshape the aggregate,
                                        // for example with withMessage or put, before any handler
                                        // sees it.
                                        entry.aggregator?.invoke(aggregate)
                                    }
                                )
                            }
                        } catch (e: Exception) {
                            // An exception from a handler or the aggregator becomes a new ERROR
                            // entry with no key, routed directly. The catch does not rethrow, so
                            // the cleanup below still runs.
                            route(LogEntry(e.message ?: "", level = LogLevel.ERROR, throwable = e))
                        }

                        // Dropping both entries closes the window. If this cleanup were skipped,
                        // later entries would keep joining a list whose publisher had already
                        // fired.
                        pendingLogs.remove(key)
                        timers.remove(key)
                    }

                    pendingLogs[key] = publisher
                    publisher
                }

                (pendingPublisher as BooleanPublisher).publish(true)
            }
        }
    }

    private fun dispatch(entry: LogEntry) {
        // Deferred entries reach this point without passing route again, and aggregates take the
        // first entry's level. The level check therefore also happens here.
        if (entry.level < minLevel) return
        for (handler in handlers) {
            handler.handle(entry)
        }
        // The parent applies its own minLevel and maps. A lone deferred entry still carries its
        // aggregateKey, so the parent defers it again under its own window.
        parent?.route(entry)
    }

    @Synchronized
    private fun route(entry: LogEntry) {
        // Levels are compared with <, so any entry ordered below minLevel is dropped before any
        // handler, deferral or parent sees it.
        if (entry.level < minLevel) return
        if (entry.aggregateKey != null) {
            defer(entry)
        } else {
            dispatch(entry)
        }
    }

    /**
     * The convenience methods build and route in one call. With mapOf, a repeated data key keeps
     * its last value.
     */
    fun debug(tag: String, message: String, vararg data: Pair<String, Any?>) {
        route(LogEntry(message, tags = setOf(Tag(tag)), level = LogLevel.DEBUG, data = mapOf(*data)))
    }

    fun debug(tag: String, tag2: String, message: String, vararg data: Pair<String, Any?>) {
        route(LogEntry(message, tags = setOf(Tag(tag), Tag(tag2)), level = LogLevel.DEBUG, data = mapOf(*data)))
    }

    fun debug(tag: String, tag2: String, tag3: String, message: String, vararg data: Pair<String, Any?>) {
        route(
            LogEntry(
                message,
                tags = setOf(Tag(tag), Tag(tag2), Tag(tag3)),
                level = LogLevel.DEBUG,
                data = mapOf(*data)
            )
        )
    }

    fun error(tag: String, message: String, vararg data: Pair<String, Any?>) {
        route(LogEntry(message, tags = setOf(Tag(tag)), level = LogLevel.ERROR, data = mapOf(*data)))
    }

    fun error(tag: String, throwable: Throwable?, vararg data: Pair<String, Any?>) {
        // The message is null here, so the throwable carries all the text.
        route(LogEntry(null, tags = setOf(Tag(tag)), throwable = throwable, level = LogLevel.ERROR, data = mapOf(*data)))
    }

    fun error(tag: String, tag2: String, message: String, vararg data: Pair<String, Any?>) {
        route(LogEntry(message, tags = setOf(Tag(tag), Tag(tag2)), level = LogLevel.ERROR, data = mapOf(*data)))
    }

    fun error(tag: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) {
        route(LogEntry(message, tags = setOf(Tag(tag)), level = LogLevel.ERROR, throwable = throwable, data = mapOf(*data)))
    }

    fun error(tag: String, tag2: String, tag3: String, message: String, vararg data: Pair<String, Any?>) {
        route(
            LogEntry(
                message,
                tags = setOf(Tag(tag), Tag(tag2), Tag(tag3)),
                level = LogLevel.ERROR,
                data = mapOf(*data)
            )
        )
    }

    fun error(tag: String, tag2: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) {
        route(
            LogEntry(
                message,
                tags = setOf(Tag(tag), Tag(tag2)),
                level = LogLevel.ERROR,
                throwable = throwable,
                data = mapOf(*data)
            )
        )
    }

    fun error(
        tag: String,
        tag2: String,
        tag3: String,
        message: String,
        throwable: Throwable?,
        vararg data: Pair<String, Any?>
    ) {
        route(
            LogEntry(
                message,
                tags = setOf(Tag(tag), Tag(tag2), Tag(tag3)),
                level = LogLevel.ERROR,
                throwable = throwable,
                data = mapOf(*data)
            )
        )
    }

    /**
     * The factory entries are not routed until flush() is called, which leaves room to chain
     * aggregate, put or markSticky first.
     */
    fun errorEntry(): LogEntry {
        return LogEntry(level = LogLevel.ERROR)
    }

    fun infoEntry(): LogEntry {
        return LogEntry(level = LogLevel.INFO)
    }

    fun warnEntry(): LogEntry {
        return LogEntry(level = LogLevel.WARN)
    }

    fun info(tag: String, message: String, vararg data: Pair<String, Any?>) {
        route(LogEntry(message, tags = setOf(Tag(tag)), level = LogLevel.INFO, data = mapOf(*data)))
    }

    fun info(tag: String, tag2: String, message: String, vararg data: Pair<String, Any?>) {
        route(LogEntry(message, tags = setOf(Tag(tag), Tag(tag2)), level = LogLevel.INFO, data = mapOf(*data)))
    }

    fun trace(tag: String, message: String, vararg data: Pair<String, Any?>) {
        route(LogEntry(message, tags = setOf(Tag(tag)), level = LogLevel.TRACE, data = mapOf(*data)))
    }

    fun trace(tag: String, tag2: String, message: String, vararg data: Pair<String, Any?>) {
        route(LogEntry(message, tags = setOf(Tag(tag), Tag(tag2)), level = LogLevel.TRACE, data = mapOf(*data)))
    }

    fun trace(tag: String, tag2: String, tag3: String, message: String, vararg data: Pair<String, Any?>) {
        route(
            LogEntry(
                message,
                tags = setOf(Tag(tag), Tag(tag2), Tag(tag3)),
                level = LogLevel.TRACE,
                data = mapOf(*data)
            )
        )
    }

    fun warn(tag: String, message: String, vararg data: Pair<String, Any?>) {
        route(LogEntry(message, tags = setOf(Tag(tag)), level = LogLevel.WARN, data = mapOf(*data)))
    }

    fun warn(tag: String, tag2: String, message: String, vararg data: Pair<String, Any?>) {
        route(LogEntry(message, tags = setOf(Tag(tag), Tag(tag2)), level = LogLevel.WARN, data = mapOf(*data)))
    }

    /**
     * Builds a single-tag WTF entry that carries a throwable and routes it straight away.
     */
    fun wtf(tag: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) {
        route(
            LogEntry(
                message,
                tags = setOf(Tag(tag)),
                throwable = throwable,
                level = LogLevel.WTF,
                data = mapOf(*data)
            )
        )
    }
}
