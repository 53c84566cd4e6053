/*
 * Converts Waterfall to and from JSON objects for Moshi. Every property is required and has no
 * default, so fromJson only collects values in locals, skipping unknown names, then calls the
 * constructor. It throws if any property is absent or explicitly null. toJson writes the four
 * names in the options order and refuses a null Waterfall.
 */
package ir.tapsell.mediation.ad.waterfall

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ads.cache.AdType
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import com.squareup.moshi.internal.Util as JsonErrors

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")
class WaterfallJsonAdapter(moshi: Moshi) : JsonAdapter<Waterfall>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "zoneId", "type",
            "waterfall")

    /**
     * Shared by id and zoneId, since both are non-null strings, even though it is requested under
     * the name id.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<AdType> =
            moshi.adapter(AdType::class.java, emptySet(), "type")

    private val waterfallAdapter: JsonAdapter<List<AdNetworkAdConfig>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AdNetworkAdConfig::class.java), emptySet(), "waterfall")

    override fun fromJson(reader: JsonReader): Waterfall {
        var id: String? = null
        var zoneId: String? = null
        var type: AdType? = null
        var waterfall: List<AdNetworkAdConfig>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id", reader)
                1 -> zoneId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("zoneId", "zoneId", reader)
                2 -> type = typeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("type", "type", reader)
                // A JSON null for any of the four names throws unexpectedNull at once; a name that
                // never appears is caught only after endObject, by missingProperty below.
                3 -> waterfall = waterfallAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("waterfall", "waterfall", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with id, zoneId and type but no waterfall passes the loop and then
        // throws missingProperty for waterfall here, so no Waterfall is built with a missing list.
        return Waterfall(
                id = id ?: throw JsonErrors.missingProperty("id", "id", reader),
                zoneId = zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId", reader),
                type = type ?: throw JsonErrors.missingProperty("type", "type", reader),
                waterfall = waterfall ?: throw JsonErrors.missingProperty("waterfall", "waterfall", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Waterfall?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("zoneId")
        stringAdapter.toJson(writer, value.zoneId)

        writer.name("type")
        typeAdapter.toJson(writer, value.type)

        writer.name("waterfall")
        waterfallAdapter.toJson(writer, value.waterfall)

        writer.endObject()
    }

    /**
     * The capacity of 31 is the exact length of GeneratedJsonAdapter(Waterfall).
     */
    override fun toString(): String = StringBuilder(31)
            .append("GeneratedJsonAdapter(")
            .append("Waterfall")
            .append(')')
            .toString()
}
