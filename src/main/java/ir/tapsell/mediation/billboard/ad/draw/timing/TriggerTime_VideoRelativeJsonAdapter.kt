/*
 * Reads and writes TriggerTime.VideoRelative as a JSON object with Moshi, mapping the keys
 * "videoTag", "position" and "id" to its videoTag, position and triggerId. fromJson gathers each
 * key into a nullable local, builds the object from the two constructor arguments and then assigns
 * triggerId. toJson writes the same three keys in a fixed order. Both directions share the String
 * adapter for videoTag and id, and hand the nested position object to Moshi's PlaybackPosition
 * adapter.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

public class TriggerTime_VideoRelativeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TriggerTime.VideoRelative>() {
    /**
     * The index of each name here is the case number that selectName returns below: 0 for
     * videoTag, 1 for position and 2 for id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("videoTag", "position", "id")

    private val videoTagAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "videoTag")

    private val positionAdapter: JsonAdapter<TriggerTime.VideoRelative.PlaybackPosition> =
            moshi.adapter<TriggerTime.VideoRelative.PlaybackPosition>(TriggerTime.VideoRelative.PlaybackPosition::class.java,
            emptySet(), "position")

    /**
     * The capacity of 47 is the exact length: 21 for "GeneratedJsonAdapter(", 25 for the type name
     * and 1 for ")".
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("TriggerTime.VideoRelative").append(')')
    }

    public override fun fromJson(reader: JsonReader): TriggerTime.VideoRelative {
        var videoTag: String? = null
        var position: TriggerTime.VideoRelative.PlaybackPosition? = null
        var triggerId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a known key fails here instead of being treated as absent.
                    videoTag = this.videoTagAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("videoTag", "videoTag", reader)
                }
                1 -> {
                    position = this.positionAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("position", "position", reader)
                }
                2 -> {
                    // id is a plain string, so the videoTag String adapter is reused for it.
                    triggerId = this.videoTagAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id", reader)
                }
            }
        }
        reader.endObject()
        // A missing videoTag or position throws, because neither has a fallback.
        return TriggerTime.VideoRelative(
            videoTag = videoTag ?: throw JsonErrors.missingProperty("videoTag", "videoTag", reader),
            position = position ?: throw JsonErrors.missingProperty("position", "position", reader)
        ).apply {
            // triggerId is set outside the constructor; when "id" was absent, the value the new
            // object already holds is kept.
            this.triggerId = triggerId ?: this.triggerId
        }
    }

    /**
     * A null value is rejected; callers that need nulls wrap this adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, `value`: TriggerTime.VideoRelative?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videoTag")
        this.videoTagAdapter.toJson(writer, `value`.videoTag)
        writer.name("position")
        this.positionAdapter.toJson(writer, `value`.position)
        writer.name("id")
        this.videoTagAdapter.toJson(writer, `value`.triggerId)
        writer.endObject()
    }
}
