/*
 * Converts WaterfallResponse.Native to and from a JSON object with a waterfallId and a list of
 * native ad configs. Reading fills two nullable locals in any field order, skips unrecognized
 * names and checks that both are present after endObject. Writing emits the same two names in a
 * fixed order.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as JsonErrors

internal class WaterfallResponse_NativeJsonAdapter(moshi: Moshi) : JsonAdapter<WaterfallResponse.Native>() {

    private val options: JsonReader.Options = JsonReader.Options.of("waterfallId", "waterfall")

    private val waterfallIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "waterfallId")
    /**
     * Because the element type is kept, every list entry is decoded as
     * RawAdNetworkAdConfig.Native.
     */
    private val waterfallAdapter: JsonAdapter<List<RawAdNetworkAdConfig.Native>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RawAdNetworkAdConfig.Native::class.java),
            emptySet(),
            "waterfall",
        )

    override fun fromJson(reader: JsonReader): WaterfallResponse.Native {
        var waterfallId: String? = null
        var waterfall: List<RawAdNetworkAdConfig.Native>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here with unexpectedNull, and a field that is absent
                // fails later with missingProperty, so an empty object {} reports waterfallId
                // first.
                0 -> waterfallId = waterfallIdAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("waterfallId", "waterfallId", reader)
                1 -> waterfall = waterfallAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("waterfall", "waterfall", reader)
                -1 -> {
                    // Skipping the name and then its value removes the whole unknown field, nested
                    // structures included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WaterfallResponse.Native(
            waterfallId ?: throw JsonErrors.missingProperty("waterfallId", "waterfallId", reader),
            waterfall ?: throw JsonErrors.missingProperty("waterfall", "waterfall", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: WaterfallResponse.Native?) {
        // Null input throws rather than writing JSON null; the nullSafe wrapper handles that case.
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
     * The capacity of 46 matches the text: 21 for the prefix and its paren, 24 for
     * WaterfallResponse.Native and 1 for the closing paren.
     */
    override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(WaterfallResponse.Native)") }
}
