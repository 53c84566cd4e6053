/*
 * Routes log items, built by the level helpers or by the LogItem builder, through dispatchLog.
 * dispatchLog drops items below levelFilter, hands keyless items to every handler and then to the
 * parent logger, and sends keyed items to background batching. Batching keeps a list and a
 * FlushTicker for each key. When that ticker's subscription fires, a lone item is delivered
 * unchanged, while two or more are wrapped in an AggregateLogItem, passed through the first item's
 * aggregator and delivered. After that the key's state is cleared, so a later item with the same
 * key starts a new batch.
 */
package logging2

import app.util.Duration
import ir.dorravo.internal.AsyncRunner
import reactive.FlushTicker
import reactive.subscribe
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

abstract class Logger(private val parent: Logger? = null,
                      private var levelFilter: LogLevel = LogLevel.TRACE) {
    /**
     * Holds the items waiting for each key's ticker. An entry here and its ticker in timersByKey
     * are created by the first item with that key and are removed together when the ticker fires.
     */
    private val logsByKey = mutableMapOf<String, MutableList<LogItem>>()
    private val timersByKey = mutableMapOf<String, FlushTicker>()

    val handlers = arrayListOf<LogHandler>()

    @Synchronized
    fun addHandler(handler: LogHandler): Boolean {
        return handlers.add(handler)
    }

    // Collects items sharing an aggregation key and delivers them together once the key's interval has passed
    private fun enqueueAsync(logItem: LogItem) {
        AsyncRunner.runAsyncUnit {
            val key = logItem.key
            val time = logItem.time
            // dispatchLog sends only items with a key here, and aggregate() is the only place that
            // sets key and sets time along with it, so this return only guards the nullable types.
            if (key == null || time == null)
                return@runAsyncUnit
            if (!logsByKey.containsKey(key)) {
                logsByKey[key] = mutableListOf()
            }
            logsByKey[key]?.add(logItem)
            if (!timersByKey.containsKey(key)) {
                // Only the first item of a key creates the ticker, using that item's interval;
                // later items with the same key just join the list, so their own time and
                // aggregator are never used.
                val ticker = FlushTicker()
                ticker
                    .withInterval(Duration(time, TimeUnit.MILLISECONDS))
                    .subscribe {
                        try {
                            val logs = logsByKey[key]!!
                            // logItem is the item that created the ticker, the first of the batch;
                            // when it is alone it goes out unchanged, with its key still set.
                            if (logs.size < 2) {
                                deliverToHandlers(logItem)
                            } else {
                                // The aggregate copies the first item's message, tags, level,
                                // throwable and fallbackLevel and keeps every batched item in
                                // logs; three items queued under key net before the ticker fires
                                // become one item with logs.size 3.
                                val aggregateItem =
                                    AggregateLogItem(logs,
                                                     logItem.message,
                                                     logItem.tags,
                                                     logItem.level,
                                                     logItem.throwable,
                                                     logItem.fallbackLevel)
                                logItem.aggregator?.invoke(aggregateItem)
                                deliverToHandlers(aggregateItem)
                            }
                        } catch (e: Exception) {
                            // A failure while building or delivering the batch is logged as a
                            // keyless ERROR item, so it skips batching and goes straight to the
                            // handlers.
                            logThrowable(LogLevel.ERROR, e.message ?: "", e)
                        }
                        // Both entries are cleared after delivery, even after a failure, so the
                        // next item with this key opens a new batch with a new ticker.
                        logsByKey.remove(key)
                        timersByKey.remove(key)
                    }
                timersByKey[key] = ticker
            }
            timersByKey[key]?.flush(true)
        }
    }

    private fun deliverToHandlers(logItem: LogItem) {
        // The level is checked again here because batched items arrive from the ticker and do not
        // pass through dispatchLog; fallbackLevel plays no part in this check.
        if (logItem.level < levelFilter) {
            return
        }
        handlers.forEach { it.handle(logItem) }
        // The parent applies its own filter, and because it also routes by key, a lone batched
        // item whose key is still set is batched again in the parent, while an AggregateLogItem,
        // which never gets a key, is delivered there at once.
        parent?.dispatchLog(logItem)
    }

    private fun logThrowable(level: LogLevel, message: String?, throwable: Throwable?) {
        val item = LogItem(message, level = level, throwable = throwable)
        dispatchLog(item)
    }

    @Synchronized
    private fun dispatchLog(logItem: LogItem) {
        // Ignore disabled message
        if (logItem.level < levelFilter) {
            return
        }
        // Keyless items reach the handlers on the calling thread; keyed items are handed to
        // enqueueAsync.
        if (logItem.key == null) {
            deliverToHandlers(logItem)
        } else {
            enqueueAsync(logItem)
        }
    }

    /**
     * Tags go into a linked set, so firstTag comes before secondTag and equal tags merge into one;
     * if data pairs repeat a key, the last value wins, as with toMap.
     */
    fun debugTagged(firstTag: String, secondTag: String, message: String, vararg data: Pair<String, Any?>) {
        val item = LogItem(message, tags = linkedSetOf(firstTag, secondTag), level = LogLevel.DEBUG, logData = data.toMap())
        dispatchLog(item)
    }

    fun debug(tag: String, message: String, vararg data: Pair<String, Any?>) {
        val item = LogItem(message, tags = linkedSetOf(tag), level = LogLevel.DEBUG, logData = data.toMap())
        dispatchLog(item)
    }

    fun errorTagged(firstTag: String, secondTag: String, message: String, vararg data: Pair<String, Any?>) {
        val item = LogItem(message, tags = linkedSetOf(firstTag, secondTag), level = LogLevel.ERROR, logData = data.toMap())
        dispatchLog(item)
    }

    fun errorWithThrowable(tag: String,
                           message: String,
                           throwable: Throwable?,
                           vararg data: Pair<String, Any?>) {
        val item = LogItem(message, tags = linkedSetOf(tag), level = LogLevel.ERROR, throwable = throwable, logData = data.toMap())
        dispatchLog(item)
    }

    fun error(tag: String, message: String, vararg data: Pair<String, Any?>) {
        val item = LogItem(message, tags = linkedSetOf(tag), level = LogLevel.ERROR, logData = data.toMap())
        dispatchLog(item)
    }

    fun errorOnlyThrowable(tag: String, throwable: Throwable?, vararg data: Pair<String, Any?>) {
        val item = LogItem(tags = linkedSetOf(tag), level = LogLevel.ERROR, throwable = throwable, logData = data.toMap())
        dispatchLog(item)
    }

    /**
     * The newXItem builders return an unsent item, which is delivered only when send() is called,
     * after any aggregate, withData or other setter calls.
     */
    fun newErrorItem(): LogItem {
        return LogItem(level = LogLevel.ERROR)
    }

    fun newInfoItem(): LogItem {
        return LogItem(level = LogLevel.INFO)
    }

    fun newWarnItem(): LogItem {
        return LogItem(level = LogLevel.WARN)
    }

    fun info(tag: String, message: String, vararg data: Pair<String, Any?>) {
        val item = LogItem(message, tags = linkedSetOf(tag), level = LogLevel.INFO, logData = data.toMap())
        dispatchLog(item)
    }

    fun trace(tag: String, message: String, vararg data: Pair<String, Any?>) {
        val item = LogItem(message, tags = linkedSetOf(tag), level = LogLevel.TRACE, logData = data.toMap())
        dispatchLog(item)
    }

    fun warnWithThrowable(tag: String,
                          message: String,
                          throwable: Throwable?,
                          vararg data: Pair<String, Any?>) {
        val item = LogItem(message, tags = linkedSetOf(tag), level = LogLevel.WARN, throwable = throwable, logData = data.toMap())
        dispatchLog(item)
    }

    fun warn(tag: String, message: String, vararg data: Pair<String, Any?>) {
        val item = LogItem(message, tags = linkedSetOf(tag), level = LogLevel.WARN, logData = data.toMap())
        dispatchLog(item)
    }

    fun warnOnlyThrowable(tag: String, throwable: Throwable?, vararg data: Pair<String, Any?>) {
        val item = LogItem(tags = linkedSetOf(tag), level = LogLevel.WARN, throwable = throwable, logData = data.toMap())
        dispatchLog(item)
    }

    fun wtf(tag: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) {
        val item = LogItem(message, tags = linkedSetOf(tag), level = LogLevel.WTF, throwable = throwable, logData = data.toMap())
        dispatchLog(item)
    }

    /**
     * Because LogItem is an inner class, each item keeps the logger that created it, and send()
     * goes through that logger's filter and handlers; every setter returns the same item, so calls
     * can be chained.
     */
    open inner class LogItem(message: String? = "",
                             val tags: MutableSet<String> = linkedSetOf(),
                             val level: LogLevel,
                             throwable: Throwable? = null,
                             fallbackLevel: LogLevel? = null,
                             logData: Map<String, Any?> = emptyMap()) {
        var message: String? = message
            private set
        var throwable: Throwable? = throwable
            private set
        var fallbackLevel: LogLevel? = fallbackLevel
            private set
        var data: Map<String, Any?> = logData
            private set
        var key: String? = null
            private set
        var time: Long? = null
            private set
        var isImmediate = false
            private set
        var aggregator: (AggregateLogItem.() -> Unit)? = null
            private set
        private val timestamp: Date = Calendar.getInstance().time
        var isIncludeData = false
            private set

        /**
         * time is stored in milliseconds; the aggregator runs only when two or more items share
         * the key before the ticker fires.
         */
        open fun aggregate(key: String,
                           time: Duration,
                           aggregator: AggregateLogItem.() -> (Unit)): LogItem {
            this.key = key
            this.time = time.toMillis()
            this.aggregator = aggregator
            return this
        }

        fun send() {
            dispatchLog(this)
        }

        fun withData(): LogItem {
            isIncludeData = true
            return this
        }

        open fun withMessage(message: String): LogItem {
            this.message = message
            return this
        }

        fun immediate(): LogItem {
            isImmediate = true
            return this
        }

        open fun putData(key: String, value: Any?): LogItem {
            // A map that is not a MutableMap, such as the default emptyMap(), is first copied with
            // toMutableMap so the put has a map to go into; later puts reuse that copy.
            if (data !is MutableMap<*, *>) {
                data = data.toMutableMap()
            }
            (data as MutableMap<String, Any?>)[key] = value
            return this
        }

        open fun putAllData(moreData: Map<String, Any?>): LogItem {
            if (data !is MutableMap<*, *>) {
                data = data.toMutableMap()
            }
            (data as MutableMap<String, Any?>).putAll(moreData)
            return this
        }

        fun withThrowable(throwable: Throwable): LogItem {
            this.throwable = throwable
            return this
        }

        fun addTags(vararg tags: String): LogItem {
            this.tags.addAll(tags)
            return this
        }
    }

    inner class AggregateLogItem(val logs: List<LogItem>,
                                 message: String?,
                                 tags: MutableSet<String>,
                                 level: LogLevel,
                                 throwable: Throwable?,
                                 fallbackLevel: LogLevel?) : Logger.LogItem(message,
                                                                            tags,
                                                                            level,
                                                                            throwable,
                                                                            fallbackLevel) {
        /**
         * Returning this without setting key keeps an aggregate from being batched again when it
         * reaches a parent logger's dispatchLog.
         */
        override fun aggregate(key: String,
                               time: Duration,
                               aggregator: AggregateLogItem.() -> (Unit)): Logger.AggregateLogItem {
            // Nested aggregation is not allowed
            return this
        }
    }
}
