/*
 * Converts SessionActivity to and from a JSON object with four keys that share their property
 * names. fromJson collects values into nullable locals, skipping unknown keys, and builds the
 * object after the closing brace. Every property is required, so both an explicit null and a
 * missing key throw. toJson writes the four keys in fixed order and rejects a null object.
 */
package ir.tapsell.mediation.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import app.util.Duration as Time

/**
 * ADAPTER GENERATED - DO NOT MODIFY
 */
public class SessionActivityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SessionActivity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "startTime",
            "originalStartTime", "duration")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * One time adapter serves both startTime and originalStartTime.
     */
    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(), "startTime")

    /**
     * Uses the primitive long type, so a JSON null under "duration" is rejected in the loop rather
     * than stored.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "duration")

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("SessionActivity").append(')')
        }

    public override fun fromJson(reader: JsonReader): SessionActivity {
        var name: String? = null
        var startTime: Time? = null
        var originalStartTime: Time? = null
        var duration: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 to 3 in the order of options above, or -1 for a key not in that
            // list.
            when (reader.selectName(options)) {
                0 -> name =
                        stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("name",
                        "name", reader)
                1 -> startTime =
                        timeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("startTime",
                        "startTime", reader)
                2 -> originalStartTime =
                        timeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("originalStartTime",
                        "originalStartTime", reader)
                3 -> duration =
                        longAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("duration",
                        "duration", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty here, e.g. an
        // object lacking "duration".
        return SessionActivity(
            name = name ?: throw JsonErrors.missingProperty("name", "name", reader),
            startTime = startTime ?: throw JsonErrors.missingProperty("startTime", "startTime",
                    reader),
            originalStartTime = originalStartTime ?: throw JsonErrors.missingProperty("originalStartTime",
                    "originalStartTime", reader),
            duration = duration ?: throw JsonErrors.missingProperty("duration", "duration", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SessionActivity?): Unit {
        // Null objects are refused; wrap the adapter with nullSafe() to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("startTime")
        timeAdapter.toJson(writer, value_.startTime)
        writer.name("originalStartTime")
        timeAdapter.toJson(writer, value_.originalStartTime)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }
}
