/*
 * Reads and writes AdNetworkAdConfig.Banner as a JSON object with five required keys. Each field
 * is handed to an adapter resolved from Moshi when the adapter is constructed. fromJson gathers
 * values into nullable locals while scanning keys in any order, then checks that every one was
 * present and builds the Banner. toJson emits adNetwork, zoneId, gapTime, timeout and options in
 * that order, whatever order they were read in.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util.Duration as Time
import com.squareup.moshi.internal.Util as JsonErrors
import java.io.IOException

class AdNetworkAdConfig_BannerJsonAdapter(moshi: Moshi) : JsonAdapter<AdNetworkAdConfig.Banner>() {
    /**
     * The index of each name here is what selectName yields for it, and the when branches in
     * fromJson are matched to these indices.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("adNetwork", "zoneId", "gapTime", "timeout", "options")

    private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> = moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

    private val zoneIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "zoneId")

    /**
     * Shared by gapTime and timeout, because both fields have type Time and no qualifier
     * annotations.
     */
    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
            "gapTime")

    private val optionsAdapter: JsonAdapter<AdOptions> = moshi.adapter(AdOptions::class.java, emptySet(), "options")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AdNetworkAdConfig.Banner? {
        reader.beginObject()
        var adNetwork: AdNetwork.Name? = null
        var zoneId: String? = null
        var gapTime: Time? = null
        var timeout: Time? = null
        var options: AdOptions? = null
        while (reader.hasNext()) {
            // An explicit null such as "zoneId":null throws unexpectedNull right away. A key given
            // twice keeps its last value.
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
                    // On -1 the unmatched name is still pending in the reader, so it is skipped
                    // before skipValue discards the value and any nested content.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An omitted key is only detected here, once the object is closed. missingProperty names
        // the first absent field in argument order.
        return AdNetworkAdConfig.Banner(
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
    override fun toJson(writer: JsonWriter, value: AdNetworkAdConfig.Banner?) {
        // Null is rejected instead of being written as JSON null; a nullSafe() wrapper handles
        // null before this method is reached.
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
     * 46 is the exact length: 21 characters for "GeneratedJsonAdapter(", 24 for
     * "AdNetworkAdConfig.Banner" and 1 for ')'.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AdNetworkAdConfig.Banner").append(')')
    }
}
