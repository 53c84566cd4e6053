/*
 * Converts WaterfallResponse.Interstitial to and from a JSON object with a waterfallId and a list
 * of interstitial configs. fromJson accepts the two fields in either order, ignores any other
 * names and calls the constructor after the object closes. toJson always writes waterfallId first
 * and then waterfall.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as JsonErrors

internal class WaterfallResponse_InterstitialJsonAdapter(moshi: Moshi) :
    JsonAdapter<WaterfallResponse.Interstitial>() {

    private val options: JsonReader.Options = JsonReader.Options.of("waterfallId", "waterfall")

    private val waterfallIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "waterfallId")
    /**
     * Building the List type with its element class makes each array entry go through the
     * RawAdNetworkAdConfig.Interstitial adapter.
     */
    private val waterfallAdapter: JsonAdapter<List<RawAdNetworkAdConfig.Interstitial>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RawAdNetworkAdConfig.Interstitial::class.java,
            ),
            emptySet(),
            "waterfall",
        )

    override fun fromJson(reader: JsonReader): WaterfallResponse.Interstitial {
        var waterfallId: String? = null
        var waterfall: List<RawAdNetworkAdConfig.Interstitial>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both fields are required and non-null: an explicit null throws unexpectedNull
                // here, and an absent field throws missingProperty when the result is built.
                0 -> waterfallId = waterfallIdAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("waterfallId", "waterfallId", reader)
                1 -> waterfall = waterfallAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("waterfall", "waterfall", reader)
                -1 -> {
                    // The name and its whole value, even a nested object or array, are consumed,
                    // so the loop resumes at the next field.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WaterfallResponse.Interstitial(
            waterfallId ?: throw JsonErrors.missingProperty("waterfallId", "waterfallId", reader),
            waterfall ?: throw JsonErrors.missingProperty("waterfall", "waterfall", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: WaterfallResponse.Interstitial?) {
        // This adapter does not write null itself; callers that need null output must use the
        // nullSafe wrapper.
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
     * 52 is the exact length of the text: 21 for the prefix and its paren, 30 for
     * WaterfallResponse.Interstitial and 1 for the closing paren.
     */
    override fun toString(): String =
        buildString(52) { append("GeneratedJsonAdapter(WaterfallResponse.Interstitial)") }
}
