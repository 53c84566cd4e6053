/*
 * Reads and writes UserIdResponse as a JSON object with the single key userId, using the String
 * adapter taken from the given Moshi instance. Unknown keys are skipped. A null or absent userId
 * fails reading, and a null response fails writing.
 */
package ir.tapsell.mediation.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class UserIdResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserIdResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): UserIdResponse {
        reader.beginObject()
        var userId: String? = null
        while (reader.hasNext()) { when (reader.selectName(options)) {
            // A JSON null is rejected here as unexpected, while a missing key is caught after the
            // loop as a missing property. If userId repeats, the later value wins.
            0 -> userId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("userId", "userId", reader)
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
        } }
        reader.endObject()
        return UserIdResponse(
            userId = userId ?: throw JsonErrors.missingProperty("userId", "userId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserIdResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("UserIdResponse").append(')')
    }
}
