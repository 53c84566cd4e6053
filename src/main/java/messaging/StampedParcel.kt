package messaging

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ir.dorravo.internal.messaging.message.Message
import logging2.AppLogger
import messaging.stamps.Stamp
import okio.Buffer

/**
 * A parcel with the stamps that describe the app and the device at the time it is sent.
 */
class StampedParcel(parcel: Parcel, val stamps: List<Stamp>) : Parcel(parcel.parcelId, parcel.messages) {

    /**
     * Writes {"parcelId", "messages", and each stamp under its key}; a stamp whose data can't be
     * had is left out and logged.
     */
    fun write(moshi: Moshi, writer: JsonWriter) {
        writer.beginObject()
        writer.name("parcelId").value(parcelId)
        writer.name("messages")
        moshi.adapter<List<Message>>(Types.newParameterizedType(List::class.java, Message::class.java))
            .toJson(writer, messages)
        for (stamp in stamps) {
            val json = try {
                Buffer().also { buffer -> JsonWriter.of(buffer).use { stamp.write(moshi, it) } }.readUtf8()
            } catch (e: Exception) {
                AppLogger.warnWithThrowable("Messaging", "Leaving out a stamp whose data can't be had", e, "Stamp" to stamp.key())
                continue
            }
            writer.name(stamp.key())
            writer.valueSink().use { it.writeUtf8(json) }
        }
        writer.endObject()
    }
}
