/*
 * Converts FailedShowResponse to and from a two-key JSON object with Moshi, sharing one string
 * adapter between adId and message. Reading scans keys in any order and skips unknown ones. It
 * builds the instance only after the closing brace, once both values are known. Writing emits adId
 * then message.
 */
package ir.tapsell.mediation.unity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

internal class FailedShowResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FailedShowResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adId", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "adId")

    override fun toString(): String {
        // Capacity 40 equals the appended text's length.
        return buildString(40) {
            append("GeneratedJsonAdapter(FailedShowResponse)")
        }
    }

    override fun fromJson(reader: JsonReader): FailedShowResponse {
        var adId: String? = null
        var message: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // Indexes follow the options order: 0 is adId, 1 is message; a repeated key keeps its
            // last value.
            when (reader.selectName(this.options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> adId = this.stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("adId", "adId", reader)
                1 -> message = this.stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("message", "message",
                        reader)
            }
        }

        reader.endObject()
        // Missing keys fail here in constructor order, so an object with neither key reports adId.
        return FailedShowResponse(adId = adId ?: throw JsonErrors.missingProperty("adId", "adId", reader), message = message
                ?: throw JsonErrors.missingProperty("message", "message", reader))
    }

    override fun toJson(writer: JsonWriter, value: FailedShowResponse?) {
        // Null input throws rather than writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adId")
        this.stringAdapter.toJson(writer, value.adId)
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
