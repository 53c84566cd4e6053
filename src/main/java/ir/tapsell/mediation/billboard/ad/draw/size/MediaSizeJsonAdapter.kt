/*
 * Reads and writes MediaSize as a JSON object with required "portrait" and "landscape" keys, each
 * holding a MediaOrientationSize. Both keys go through one shared orientation adapter because they
 * have the same type. Unknown keys are skipped, and the MediaSize is built only after endObject,
 * once both values are known.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class MediaSizeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaSize>() {
    private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

    private val orientationSizeAdapter: JsonAdapter<MediaSize.MediaOrientationSize> = moshi.adapter(MediaSize.MediaOrientationSize::class.java, emptySet(),"portrait")

    override fun toString() = buildString(31) {
            append("GeneratedJsonAdapter(").append("MediaSize").append(')') }

    /**
     * Keys may come in either order, and a repeated key keeps the last value. A JSON null for
     * either orientation throws immediately. A missing one throws a missing-property error naming
     * it, with portrait checked first.
     */
    override fun fromJson(reader: JsonReader): MediaSize {
        var portrait: MediaSize.MediaOrientationSize? = null
        var landscape: MediaSize.MediaOrientationSize? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> portrait = orientationSizeAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("portrait", "portrait", reader)
                1 -> landscape = orientationSizeAdapter.fromJson(reader) ?: throw
                        JsonErrors.unexpectedNull("landscape", "landscape", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MediaSize(
            portrait = portrait ?: throw JsonErrors.missingProperty("portrait", "portrait", reader),
            landscape = landscape ?: throw JsonErrors.missingProperty("landscape", "landscape", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MediaSize?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes portrait before landscape; fromJson does not depend on that order.
        writer.beginObject()
        writer.name("portrait")
        orientationSizeAdapter.toJson(writer, value_.portrait)
        writer.name("landscape")
        orientationSizeAdapter.toJson(writer, value_.landscape)
        writer.endObject()
    }
}
