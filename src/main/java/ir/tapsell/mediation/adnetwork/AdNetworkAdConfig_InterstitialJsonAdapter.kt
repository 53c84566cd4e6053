/*
 * Serializes and deserializes AdNetworkAdConfig.Interstitial as a JSON object with the keys
 * adNetwork, zoneId, gapTime, timeout and options. It delegates each value to an adapter fetched
 * from Moshi once at construction and only read afterwards. fromJson accepts the keys in any order
 * and ignores unknown ones, then requires all five before building the Interstitial. toJson writes
 * the five keys in a fixed order.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util.Duration as Time
import com.squareup.moshi.internal.Util as JsonErrors
import java.io.IOException

class AdNetworkAdConfig_InterstitialJsonAdapter(moshi: Moshi) : JsonAdapter<AdNetworkAdConfig.Interstitial>() {
    /**
     * selectName answers with a position in this list, and fromJson's branches 0 to 4 rely on it,
     * so the order here and those branches must change together.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("adNetwork", "zoneId", "gapTime", "timeout", "options")

    private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> = moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

    private val zoneIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "zoneId")

    /**
     * Reused for timeout as well as gapTime, as both are Time with no qualifier annotations.
     */
    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
            "gapTime")

    private val optionsAdapter: JsonAdapter<AdOptions> = moshi.adapter(AdOptions::class.java, emptySet(), "options")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AdNetworkAdConfig.Interstitial? {
        reader.beginObject()
        var adNetwork: AdNetwork.Name? = null
        var zoneId: String? = null
        var gapTime: Time? = null
        var timeout: Time? = null
        var options: AdOptions? = null
        while (reader.hasNext()) {
            // A known key holding JSON null throws unexpectedNull immediately, before the
            // remaining keys are read. A duplicate key overwrites the earlier value.
            when (reader.selectName(nameOptions)) {
                0 -> adNetwork = adNetworkAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("adNetwork", "adNetwork", reader)
                1 -> zoneId = zoneIdAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("zoneId", "zoneId", reader)
                2 -> gapTime = timeAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("gapTime", "gapTime", reader)
                3 -> timeout = timeAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("timeout", "timeout", reader)
                4 -> options = optionsAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("options_", "options", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown name is not consumed by selectName, so skipName removes it first.
                    // skipValue then discards the value, for example a whole nested array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared are still null and fail here through missingProperty, after
        // endObject. Because arguments are evaluated in the order written, adNetwork is checked
        // first and options last.
        return AdNetworkAdConfig.Interstitial(
                adNetwork = adNetwork ?: throw JsonErrors.missingProperty("adNetwork",
                        "adNetwork", reader),
                zoneId = zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId", reader),
                gapTime = gapTime ?: throw JsonErrors.missingProperty("gapTime",
                        "gapTime", reader),
                timeout = timeout ?: throw JsonErrors.missingProperty("timeout",
                        "timeout", reader),
                options = options ?: throw JsonErrors.missingProperty("options_",
                        "options", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: AdNetworkAdConfig.Interstitial?) {
        // Null input throws instead of producing JSON null; nullable output needs this adapter
        // wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adNetwork")
        adNetworkAdapter.toJson(writer, value.adNetwork)
        writer.name("zoneId")
        zoneIdAdapter.toJson(writer, value.zoneId)
        writer.name("gapTime")
        timeAdapter.toJson(writer, value.gapTime)
        writer.name("timeout")
        timeAdapter.toJson(writer, value.timeout)
        writer.name("options")
        optionsAdapter.toJson(writer, value.options)
        writer.endObject()
    }

    /**
     * 52 is the exact length: 21 for "GeneratedJsonAdapter(", 30 for
     * "AdNetworkAdConfig.Interstitial" and 1 for ')'.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("AdNetworkAdConfig.Interstitial").append(')')
    }
}
