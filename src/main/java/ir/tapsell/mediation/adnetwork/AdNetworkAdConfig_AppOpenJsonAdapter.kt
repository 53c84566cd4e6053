/*
 * Converts AdNetworkAdConfig.Banner to and from a JSON object with the keys adNetwork, zoneId,
 * gapTime, timeout and options. Each value goes through an adapter that Moshi supplies once, in
 * the constructor. fromJson takes the keys in any order into nullable locals and builds the config
 * only after the object closes. toJson always writes the five keys in that fixed order.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util.Duration as Time
import com.squareup.moshi.internal.Util as JsonErrors
import java.io.IOException

class AdNetworkAdConfig_AppOpenJsonAdapter(moshi: Moshi) : JsonAdapter<AdNetworkAdConfig.AppOpen>() {
    /**
     * selectName returns a name's position in this list, so the branches 0 to 4 in fromJson follow
     * this order; adding or reordering a name means renumbering them.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("adNetwork", "zoneId", "gapTime", "timeout", "options")

    private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> = moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

    private val zoneIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "zoneId")

    /**
     * A single adapter serves both gapTime and timeout, since both are Time with no qualifier
     * annotations.
     */
    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
            "gapTime")

    private val optionsAdapter: JsonAdapter<AdOptions> = moshi.adapter(AdOptions::class.java, emptySet(), "options")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AdNetworkAdConfig.AppOpen? {
        reader.beginObject()
        var adNetwork: AdNetwork.Name? = null
        var zoneId: String? = null
        var gapTime: Time? = null
        var timeout: Time? = null
        var options: AdOptions? = null
        while (reader.hasNext()) {
            // A JSON null under any known key fails at once through unexpectedNull. A repeated key
            // is read again, and its later value replaces the earlier one.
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
                    // selectName returns -1 without consuming the name, so skipName has to come
                    // first. skipValue then drops the whole value, nested ones too, such as an
                    // extra "foo":{"a":1}.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves its local null and is reported only here, after endObject.
        // Arguments are evaluated in the order written, so the first absent field from adNetwork
        // on is the one named.
        return AdNetworkAdConfig.AppOpen(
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
    override fun toJson(writer: JsonWriter, value: AdNetworkAdConfig.AppOpen?) {
        // A null value is not written as JSON null; callers needing null output wrap this adapter
        // with nullSafe().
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
     * 47 is the exact length: 21 for "GeneratedJsonAdapter(", 25 for "AdNetworkAdConfig.AppOpen"
     * and 1 for ')'.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("AdNetworkAdConfig.AppOpen").append(')')
    }
}
