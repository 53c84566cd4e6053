package ir.dorravo.internal.messaging.message

import com.squareup.moshi.JsonClass
import messaging.postoffice.SendPriority

/**
 * A message waiting in the store, with how soon it is to be sent.
 */
@JsonClass(generateAdapter = true)
class StoredMessage(val message: Message, val sendPriority: SendPriority, val mustDeliver: Boolean)
