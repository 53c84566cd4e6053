/*
 * A Moshi adapter for StoredMessage. On read, keys may come in any order and unknown keys are
 * skipped. On write, the three keys always appear in a fixed order.
 */
package ir.dorravo.internal.messaging.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import messaging.postoffice.SendPriority

/**
 * Reads and writes a stored message as {"message", "sendPriority", "mustDeliver"}.
 */
internal class StoredMessageJsonAdapter(moshi: Moshi) : JsonAdapter<StoredMessage>() {
    /**
     * Message bodies go through whatever adapter this Moshi holds for the abstract Message type.
     */
    private val messageAdapter: JsonAdapter<Message> = moshi.adapter(Message::class.java)

    /**
     * An absent priority reads as WHEN_POSSIBLE, and an absent mustDeliver as false.
     */
    override fun fromJson(reader: JsonReader): StoredMessage {
        var message: Message? = null
        var sendPriority = SendPriority.WHEN_POSSIBLE
        var mustDeliver = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "message" -> message = messageAdapter.fromJson(reader)
                "sendPriority" -> sendPriority = SendPriority.valueOf(reader.nextString())
                "mustDeliver" -> mustDeliver = reader.nextBoolean()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // A missing message throws JsonDataException. MessageStore.restore catches that and drops
        // the entry.
        return StoredMessage(message ?: throw JsonDataException("No message at ${reader.path}"), sendPriority, mustDeliver)
    }

    override fun toJson(writer: JsonWriter, value: StoredMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        // The priority is stored by constant name. Renaming a constant makes older stored entries
        // fail on read.
        writer.name("sendPriority").value(value.sendPriority.name)
        writer.name("mustDeliver").value(value.mustDeliver)
        writer.endObject()
    }
}
