package messaging

import ir.dorravo.internal.messaging.message.Message

/**
 * The messages sent to the server in one request.
 */
open class Parcel(val parcelId: String, val messages: List<Message>)
