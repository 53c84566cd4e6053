/*
 * Converts WaterfallResponse.Banner to and from a JSON object holding a waterfallId and a list of
 * banner configs. Reading collects both fields in any order, skips unknown names and builds the
 * object only after the closing brace. Writing emits both fields in a fixed order.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as JsonErrors

internal class WaterfallResponse_BannerJsonAdapter(moshi: Moshi) : JsonAdapter<WaterfallResponse.Banner>() {

    private val options: JsonReader.Options = JsonReader.Options.of("waterfallId", "waterfall")

    private val waterfallIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "waterfallId")
    /**
     * The parameterized List type keeps the element type, so each entry is parsed as
     * RawAdNetworkAdConfig.Banner.
     */
    private val waterfallAdapter: JsonAdapter<List<RawAdNetworkAdConfig.Banner>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RawAdNetworkAdConfig.Banner::class.java),
            emptySet(),
            "waterfall",
        )

    override fun fromJson(reader: JsonReader): WaterfallResponse.Banner {
        var waterfallId: String? = null
        var waterfall: List<RawAdNetworkAdConfig.Banner>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null that is present fails at once with unexpectedNull, while a field that
                // never appears fails after the loop with missingProperty, so the two errors name
                // different faults.
                0 -> waterfallId = waterfallIdAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("waterfallId", "waterfallId", reader)
                1 -> waterfall = waterfallAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("waterfall", "waterfall", reader)
                -1 -> {
                    // Together these drop an unknown field entirely, including any nested object
                    // or array in its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WaterfallResponse.Banner(
            waterfallId ?: throw JsonErrors.missingProperty("waterfallId", "waterfallId", reader),
            waterfall ?: throw JsonErrors.missingProperty("waterfall", "waterfall", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: WaterfallResponse.Banner?) {
        // Passing null throws; wrapping this adapter with nullSafe lets a null be written as JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("waterfallId")
        waterfallIdAdapter.toJson(writer, value.waterfallId)
        writer.name("waterfall")
        waterfallAdapter.toJson(writer, value.waterfall)
        writer.endObject()
    }

    /**
     * The capacity of 46 is the exact text length: 21 for the prefix and its paren, 24 for
     * WaterfallResponse.Banner and 1 for the closing paren.
     */
    override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(WaterfallResponse.Banner)") }
}
