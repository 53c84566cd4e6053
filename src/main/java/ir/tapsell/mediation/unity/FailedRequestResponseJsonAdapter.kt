/*
 * Converts FailedRequestResponse to and from a two-key JSON object with Moshi, using one string
 * adapter for both requestId and message. Reading collects the keys in any order and ignores
 * unknown ones. The instance is built after the closing brace, when both values must be present.
 * Writing always emits requestId before message.
 */
package ir.tapsell.mediation.unity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

internal class FailedRequestResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FailedRequestResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("requestId", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "requestId")

    override fun toString(): String {
        // Capacity 43 matches the appended text's 43 characters.
        return buildString(43) {
            append("GeneratedJsonAdapter(FailedRequestResponse)")
        }
    }

    override fun fromJson(reader: JsonReader): FailedRequestResponse {
        var requestId: String? = null
        var message: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Neither field accepts JSON null; the string adapter returns null for it, which
                // is turned into an error naming the key.
                0 -> requestId = this.stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("requestId",
                        "requestId", reader)
                1 -> message = this.stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("message", "message",
                        reader)
            }
        }

        reader.endObject()
        // A key absent from the input fails here, with requestId checked before message, e.g.
        // {"message":"x"} fails on requestId.
        return FailedRequestResponse(requestId = requestId ?: throw JsonErrors.missingProperty("requestId", "requestId",
                reader), message = message ?: throw JsonErrors.missingProperty("message", "message", reader))
    }

    override fun toJson(writer: JsonWriter, value: FailedRequestResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        this.stringAdapter.toJson(writer, value.requestId)
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
