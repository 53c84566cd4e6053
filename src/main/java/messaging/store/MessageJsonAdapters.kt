/*
 * Sets up polymorphic JSON for messages. Each Message is chosen by its "type" field. A SystemEvent
 * is chosen by its "event" field.
 */
package messaging.store

import ir.dorravo.internal.JsonBuilder
import ir.dorravo.internal.messaging.message.Message
import ir.dorravo.internal.messaging.message.SystemEvent
import ir.dorravo.utils.moshi.SubtypeAdapterFactory

class MessageJsonAdapters(
    private val moshi: JsonBuilder
) {
    private val messageAdapter: SubtypeAdapterFactory<Message> =
        SubtypeAdapterFactory(Message::class.java, "type")
    private val systemEventAdapter: SubtypeAdapterFactory<SystemEvent> =
        SubtypeAdapterFactory(SystemEvent::class.java, "event")

    init {
        // A message whose type is "systemEvent" is read as a SystemEvent. Its "event" field then
        // picks the concrete subtype.
        messageAdapter.registerSubtype(SystemEvent::class.java, "systemEvent")
    }

    /**
     * Both adapters are added to the JSON builder's configuration.
     */
    fun registerAdapters() {
        moshi.configure {
            add(messageAdapter)
            add(systemEventAdapter)
        }
    }

    fun registerMessageSubtype(label: String, type: Class<out Message>) {
        messageAdapter.registerSubtype(type, label)
    }

    fun registerSystemEventSubtype(event: String, type: Class<out SystemEvent>) {
        systemEventAdapter.registerSubtype(type, event)
    }
}
