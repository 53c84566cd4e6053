/*
 * Converts between JSON objects and AdNetworkAdConfig.Rewarded values for Moshi, using the same
 * five fields and rules as the pre-roll adapter. fromJson loops over the object's keys, picks a
 * branch by the key's position in nameOptions and stores the decoded value. It then consumes the
 * closing brace and passes all five values to the constructor, failing on the first one that is
 * missing. toJson writes each field under its key, in list order, using the same adapters, so its
 * output can be read back by fromJson.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util.Duration as Time
import com.squareup.moshi.internal.Util as JsonErrors
import ads.cache.JsonAdapters
import ads.cache.SizedStrings

class AdNetworkAdConfig_RewardedJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdNetworkAdConfig.Rewarded>() {
    /**
     * Position in this list decides which when branch handles a key, so reordering it without the
     * branches would send values to the wrong field.
     */
    val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "adNetwork",
        "zoneId",
        "gapTime",
        "timeout",
        "options"
    )

    val adNetworkAdapter: JsonAdapter<AdNetwork.Name> = JsonAdapters.adapterFor(
        moshi,
        AdNetwork.Name::class.java,
        "adNetwork",
        "moshi.adapter(AdNetwork.\u2026 emptySet(), \"adNetwork\")"
    )

    val zoneIdAdapter: JsonAdapter<String?> = JsonAdapters.adapterFor(
        moshi,
        String::class.java,
        "zoneId",
        "moshi.adapter(String::cl\u2026ptySet(),\n      \"zoneId\")"
    )

    /**
     * Reused for timeout as well as gapTime, because both fields have the Time type.
     */
    val timeAdapter: JsonAdapter<Time> = JsonAdapters.adapterFor(
        moshi,
        Time::class.java,
        "gapTime",
        "moshi.adapter(Time::clas\u2026tySet(),\n      \"gapTime\")"
    )

    /**
     * Declared as AdOptions, the same type used for the pre-roll options field.
     */
    val optionsAdapter: JsonAdapter<AdOptions> = JsonAdapters.adapterFor(
        moshi,
        AdOptions::class.java,
        "options",
        "moshi.adapter(AdOptions:\u2026   emptySet(), \"options\")"
    )

    /**
     * 48 is the length of the label string.
     */
    override fun toString(): String = SizedStrings.build(
        48,
        "GeneratedJsonAdapter(AdNetworkAdConfig.Rewarded)",
        "StringBuilder(capacity).\u2026builderAction).toString()"
    )

    override fun fromJson(reader: JsonReader): AdNetworkAdConfig.Rewarded? {
        var adNetwork: AdNetwork.Name? = null
        var zoneId: String? = null
        var gapTime: Time? = null
        var timeout: Time? = null
        var options: AdOptions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears more than once, each occurrence is decoded and the last one is
            // kept.
            when (reader.selectName(nameOptions)) {
                0 -> {
                    adNetwork = adNetworkAdapter.fromJson(reader)
                    // Fails at once on an explicit JSON null; a key that is missing is only
                    // detected after the loop.
                    if (adNetwork == null) {
                        throw JsonErrors.unexpectedNull("adNetwork", "adNetwork", reader)
                    }
                }

                1 -> {
                    zoneId = zoneIdAdapter.fromJson(reader)
                    if (zoneId == null) {
                        throw JsonErrors.unexpectedNull("zoneId", "zoneId", reader)
                    }
                }

                2 -> {
                    gapTime = timeAdapter.fromJson(reader)
                    if (gapTime == null) {
                        throw JsonErrors.unexpectedNull("gapTime", "gapTime", reader)
                    }
                }

                3 -> {
                    timeout = timeAdapter.fromJson(reader)
                    if (timeout == null) {
                        throw JsonErrors.unexpectedNull("timeout", "timeout", reader)
                    }
                }

                4 -> {
                    options = optionsAdapter.fromJson(reader)
                    if (options == null) {
                        throw JsonErrors.unexpectedNull("options_", "options", reader)
                    }
                }

                -1 -> {
                    // The skipped name and value let configs carry keys this adapter does not know
                    // without failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Construction waits until the object is closed, since keys may arrive in any order.
        reader.endObject()
        // The elvis checks run in argument order, so with several fields absent the error names
        // the first, such as adNetwork when it is missing.
        return AdNetworkAdConfig.Rewarded(
            adNetwork = adNetwork ?: throw JsonErrors.missingProperty("adNetwork", "adNetwork", reader),
            zoneId = zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId", reader),
            gapTime = gapTime ?: throw JsonErrors.missingProperty("gapTime", "gapTime", reader),
            timeout = timeout ?: throw JsonErrors.missingProperty("timeout", "timeout", reader),
            options = options ?: throw JsonErrors.missingProperty("options_", "options", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdNetworkAdConfig.Rewarded?) {
        // Null input throws NullPointerException instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // gapTime and timeout both go through timeAdapter, matching how fromJson decodes them.
        writer.name("adNetwork")
        adNetworkAdapter.toJson(writer, value_.adNetwork)
        writer.name("zoneId")
        zoneIdAdapter.toJson(writer, value_.zoneId)
        writer.name("gapTime")
        timeAdapter.toJson(writer, value_.gapTime)
        writer.name("timeout")
        timeAdapter.toJson(writer, value_.timeout)
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }
}
