/*
 * Moshi adapter that reads a color string through ColorCodec into Color2 and writes a Color2 back
 * as a string.
 */
package app.billboard

import app.color.Color2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class ColorJsonAdapter : JsonAdapter<Color2>() {
    override fun fromJson(
        reader: JsonReader
    ): Color2? {
        return when (reader.peek()) {
            // Parse errors are rethrown as JsonDataException, so Moshi reports them as bad data.
            JsonReader.Token.STRING -> runCatching {
                Color2(ColorCodec.parseColor(reader.nextString()))
            }.getOrElse { throw JsonDataException(it) }

            else -> {
                reader.skipValue()
                null
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Color2?
    ) {
        // Writing null fails with IllegalStateException.
        check(value != null)
        writer.value(ColorCodec.formatColor(value.argb))
    }
}
