/*
 * Moshi adapter for Visibility: fromJson matches names by their index in options and builds the
 * object once the whole JSON object is read, while toJson always writes both keys, so reading its
 * output back gives the same value.
 */
package ir.tapsell.mediation.billboard.ad.draw.visibility

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

/**
 * Reads and writes Visibility as {"portrait": Boolean, "landscape": Boolean}; an absent key keeps
 * its default, an explicit null is rejected.
 */
class VisibilityJsonAdapter(moshi: Moshi) : JsonAdapter<Visibility>() {
    private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "portrait")

    override fun fromJson(reader: JsonReader): Visibility {
        // Starting at true means that, for example, {"landscape": false} yields
        // Visibility(portrait = true, landscape = false).
        var portrait = true
        var landscape = true
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for portrait, 1 for landscape and -1 for any other key, which the
            // else branch skips along with its value.
            when (reader.selectName(options)) {
                0 -> portrait = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("portrait", "portrait", reader)
                1 -> landscape = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("landscape", "landscape", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so that the reader sits after this object for whatever
        // reads next.
        reader.endObject()
        return Visibility(portrait, landscape)
    }

    override fun toJson(writer: JsonWriter, value_: Visibility?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("portrait")
        booleanAdapter.toJson(writer, value_.portrait)
        writer.name("landscape")
        booleanAdapter.toJson(writer, value_.landscape)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Visibility)"
}
