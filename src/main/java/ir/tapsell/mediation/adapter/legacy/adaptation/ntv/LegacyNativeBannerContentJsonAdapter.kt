/*
 * Converts LegacyNativeBannerContent to and from JSON with Moshi. fromJson reads one object field
 * by field, matches each name against a fixed option table and hands every value to a single
 * nullable String adapter. toJson writes all seven fields in a fixed order. Because every field is
 * nullable, missing keys and JSON nulls leave the property null, and unknown keys are skipped.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LegacyNativeBannerContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LegacyNativeBannerContent>() {
    /**
     * Option indexes 0 to 6 follow this order and must match the when branches in fromJson;
     * reordering one without the other would put values into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adId", "title", "description",
        "iconUrl", "callToActionText", "portraitImageUrl", "landscapeImageUrl")

    /**
     * One String? adapter serves all seven properties, so a JSON null yields null rather than an
     * error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "adId")

    /**
     * 47 is only the initial capacity of the builder.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("LegacyNativeBannerContent").append(')')
    }

    override fun fromJson(reader: JsonReader): LegacyNativeBannerContent {
        reader.beginObject()
        var adId: String? = null
        var title: String? = null
        var description: String? = null
        var iconUrl: String? = null
        var callToActionText: String? = null
        var portraitImageUrl: String? = null
        var landscapeImageUrl: String? = null

        while (reader.hasNext()) {
            // selectName returns the index of the name within options, or -1 for a name not in the
            // table.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // the reader is positioned at the next name.
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> adId = this.stringAdapter.fromJson(reader)
                1 -> title = this.stringAdapter.fromJson(reader)
                2 -> description = this.stringAdapter.fromJson(reader)
                3 -> iconUrl = this.stringAdapter.fromJson(reader)
                4 -> callToActionText = this.stringAdapter.fromJson(reader)
                5 -> portraitImageUrl = this.stringAdapter.fromJson(reader)
                6 -> landscapeImageUrl = this.stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Keys never seen stay null; for example {"title":"x"} gives content with only title set.
        return LegacyNativeBannerContent(
            adId = adId,
            title = title,
            description = description,
            iconUrl = iconUrl,
            callToActionText = callToActionText,
            portraitImageUrl = portraitImageUrl,
            landscapeImageUrl = landscapeImageUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value_: LegacyNativeBannerContent?) {
        // Only the top-level value must be non-null; its properties may each be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written by name even when null; whether a null value is emitted
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("adId")
        this.stringAdapter.toJson(writer, value_.adId)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        this.stringAdapter.toJson(writer, value_.description)
        writer.name("iconUrl")
        this.stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("callToActionText")
        this.stringAdapter.toJson(writer, value_.callToActionText)
        writer.name("portraitImageUrl")
        this.stringAdapter.toJson(writer, value_.portraitImageUrl)
        writer.name("landscapeImageUrl")
        this.stringAdapter.toJson(writer, value_.landscapeImageUrl)
        writer.endObject()
    }
}
