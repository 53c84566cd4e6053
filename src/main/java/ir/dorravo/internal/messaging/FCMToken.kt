package ir.dorravo.internal.messaging

import com.squareup.moshi.JsonClass
import ir.dorravo.internal.messaging.message.SystemEvent

/**
 * The user's Firebase messaging token.
 */
@JsonClass(generateAdapter = true)
class FCMToken(val token: String) : SystemEvent("fcmToken")
