/*
 * Admits outgoing messages into the post office's pending store and signals how soon they should
 * be sent. storeMessage turns away duplicate ids and types that have reached their pending limit.
 * An admitted message is added in memory, recorded as a save change and counted per type. A
 * send-priority event is then raised.
 */
package messaging.store

import messaging.postoffice.PostOffice
import messaging.postoffice.SendPriority
import messaging.postoffice.SendPriorityEvent
import ir.dorravo.internal.messaging.FCMToken
import ir.dorravo.internal.messaging.message.Message
import ir.dorravo.internal.messaging.message.StoredMessage
import logging2.AppLogger
import app.util.millis

internal class MessageDispatcher(private val postOffice: PostOffice) {

    fun storeMessage(message: Message, sendPriority: SendPriority, mustDeliver: Boolean = false) {
        val store = postOffice.messageStore
        // A duplicate id is logged with the message's JSON and then dropped. Nothing is stored.
        if (message.id in store.messageIds) {
            AppLogger.error(
                "EventStore",
                "Attempted to store message with duplicate id",
                "Message" to store.messageJson.toJson(message)
            )

        } else if ((store.pendingCounts[message.type]
                ?: 0) >= store.remoteConfig.getInt("maxPendingMessagesPerType", 1000)
        ) {
            // The warning is aggregated under "message_type_limit" over 500 ms. The aggregated
            // text reports how many dropped logs were gathered.
            AppLogger.newWarnItem()
                .withMessage("Ignoring message with type ${message.type}, too many messages of this type are already pending")
                .addTags("EventStore")
                .putData("Pending Count", store.pendingCounts[message.type])
                .aggregate("message_type_limit", 500L.millis()) {
                    withMessage("Ignoring ${logs.size} messages with type ${message.type}, too many messages of this type are already pending")
                    putData("Pending Count", store.pendingCounts[message.type])
                }
                .send()
        } else {
            val storedMessage = StoredMessage(message, sendPriority, mustDeliver)
            // The pending list, the id set and the per-type count are updated together, so later
            // duplicate and limit checks see this message.
            with(store) {
                pendingMessages.add(storedMessage)
                messageIds.add(message.id)
                changeCollector.record(SaveMessageChange(storedMessage))
                pendingCounts[message.type] = (pendingCounts[message.type] ?: 0) + 1
            }
            postOffice.events.record(SendPriorityEvent(sendPriority))
        }
    }


    /**
     * A null or empty token is ignored. A non-empty one is stored with IMMEDIATE priority.
     */
    fun sendFcmToken(fcmToken: String?) {
        fcmToken?.let {
            if (it.isNotEmpty()) {
                storeMessage(FCMToken(it), SendPriority.IMMEDIATE)
            }
        }
    }
}
