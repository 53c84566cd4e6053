package ir.dorravo.internal.messaging.message

import android.content.Context
import android.content.SharedPreferences
import app.util.millis
import com.squareup.moshi.JsonAdapter
import config.SdkConfig
import ir.dorravo.internal.JsonBuilder
import logging2.AppLogger
import messaging.store.ChangeCollector
import messaging.store.ChangePersister
import messaging.store.MessageStoreChange
import messaging.store.RemoveMessageChange
import reactive.Relay
import reactive.subscribe

/**
 * The messages not sent yet: kept in memory, and persisted in their own preferences file, one entry
 * per message id. Used on the analytics thread only.
 */
class MessageStore(context: Context, private val moshi: JsonBuilder, val remoteConfig: SdkConfig) {
    val preferences: SharedPreferences = context.getSharedPreferences("dorravo_messages", Context.MODE_PRIVATE)
    val messageJson: JsonAdapter<Message> by lazy { moshi.adapterFor(Message::class.java) }
    val storedMessageJson: JsonAdapter<StoredMessage> by lazy { moshi.adapterFor(StoredMessage::class.java) }

    val pendingMessages = mutableListOf<StoredMessage>()
    val messageIds = mutableSetOf<String>()
    val pendingCounts = mutableMapOf<String, Int>()

    /**
     * Each change is buffered at once, and the buffer is persisted once no other change came for
     * half a second.
     */
    val changeCollector = Relay<MessageStoreChange>()

    init {
        val changes = ArrayList<MessageStoreChange>()
        changeCollector.subscribe(ChangeCollector(changes))
        changeCollector.debounce(millis(500)).subscribe(ChangePersister(changes, this))
    }

    /**
     * Loads the messages that an earlier run persisted, oldest first; an entry that can't be read
     * is dropped.
     */
    fun restore() {
        val stored = preferences.all.mapNotNull { (id, json) ->
            runCatching { storedMessageJson.fromJson(json as String) }.getOrNull().also {
                if (it == null) {
                    AppLogger.warn("EventStore", "Dropping a stored message that can't be read", "Id" to id)
                    changeCollector.record(RemoveMessageChange(id))
                }
            }
        }
        stored.sortedBy { it.message.time.toMillis() }.forEach {
            pendingMessages.add(it)
            messageIds.add(it.message.id)
            pendingCounts[it.message.type] = (pendingCounts[it.message.type] ?: 0) + 1
        }
    }

    fun remove(storedMessage: StoredMessage) {
        if (!pendingMessages.remove(storedMessage)) return
        val message = storedMessage.message
        messageIds.remove(message.id)
        pendingCounts[message.type] = ((pendingCounts[message.type] ?: 0) - 1).coerceAtLeast(0)
        changeCollector.record(RemoveMessageChange(message.id))
    }
}
