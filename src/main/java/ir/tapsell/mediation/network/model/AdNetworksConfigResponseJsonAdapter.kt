/*
 * Converts AdNetworksConfigResponse to and from JSON through Moshi. The list under "adNets" goes
 * to a list adapter built once from the Moshi instance. Reading scans the object's keys, keeps
 * only "adNets" and fails if that value is null or absent. Writing emits that single key.
 */
package ir.tapsell.mediation.network.model

import ads.cache.SizedStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

internal class AdNetworksConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdNetworksConfigResponse>() {

    /**
     * Matches key names by index: 0 is "adNets", and any other key yields -1.
     */
    private val swiftyDroidGeneratedOptions: JsonReader.Options =
        JsonReader.Options.of("adNets")

    private val listOfRawAdNetworkConfigAdapter: JsonAdapter<List<RawAdNetworkConfig>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RawAdNetworkConfig::class.java),
            emptySet(), "adNetworks"
        )

    /**
     * Unknown keys are skipped, and if "adNets" repeats, the last value read wins.
     */
    override fun fromJson(reader: JsonReader): AdNetworksConfigResponse {
        reader.beginObject()
        var adNetworks: List<RawAdNetworkConfig>? = null
        while (reader.hasNext()) {
            when (reader.selectName(swiftyDroidGeneratedOptions)) {
                0 -> adNetworks = listOfRawAdNetworkConfigAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "adNetworks",
                        "adNets", reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "adNets" raises an error here, only after the whole object has been consumed.
        return AdNetworksConfigResponse(
            adNetworks = adNetworks ?: throw JsonErrors.missingProperty("adNetworks", "adNets", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AdNetworksConfigResponse?) {
        // Null input throws, so callers that need null support must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adNets")
        listOfRawAdNetworkConfigAdapter.toJson(writer, value.adNetworks)
        writer.endObject()
    }

    override fun toString(): String = SizedStrings.build(
        46, "GeneratedJsonAdapter(AdNetworksConfigResponse)",
        "StringBuilder(capacity).\u2026builderAction).toString()"
    )
}
