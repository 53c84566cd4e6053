/*
 * A hand-written adapter for FCMToken. MessageJson handles the shared fields, including the
 * "fcmToken" event label, while the adapter adds the token.
 */
package ir.dorravo.internal.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.internal.messaging.message.MessageJson

internal class FCMTokenJsonAdapter(moshi: Moshi) : JsonAdapter<FCMToken>() {
    private val json = MessageJson(moshi)

    /**
     * A missing or non-string token fails the cast and throws.
     */
    override fun fromJson(reader: JsonReader): FCMToken = json.read(reader) { FCMToken(it["token"] as String) }

    override fun toJson(writer: JsonWriter, value: FCMToken?) = json.write(writer, value!!, "token" to value.token)
}
