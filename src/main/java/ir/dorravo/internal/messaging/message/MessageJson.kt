package ir.dorravo.internal.messaging.message

import app.util.millis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON of the messages whose adapters are written by hand: a message's own fields, then those that
 * every message has (a system event's event, id, type, time in milliseconds, signature).
 */
internal class MessageJson(moshi: Moshi) {
    private val values: JsonAdapter<Any> = moshi.adapter(Any::class.java)

    @Suppress("UNCHECKED_CAST")
    fun <T : Message> read(reader: JsonReader, create: (Map<String, Any?>) -> T): T {
        val json = reader.readJsonValue() as Map<String, Any?>
        return create(json).apply {
            id = json["id"] as String
            time = millis((json["time"] as Number).toLong())
            signature = json["signature"] as String?
        }
    }

    fun write(writer: JsonWriter, message: Message, vararg fields: Pair<String, Any?>) {
        val event = (message as? SystemEvent)?.let { listOf("event" to it.event) }.orEmpty()
        val common = listOf("id" to message.id, "type" to message.type, "time" to message.time.toMillis(), "signature" to message.signature)
        writer.beginObject()
        for ((name, value) in fields.toList() + event + common) {
            writer.name(name)
            values.toJson(writer, value)
        }
        writer.endObject()
    }
}
