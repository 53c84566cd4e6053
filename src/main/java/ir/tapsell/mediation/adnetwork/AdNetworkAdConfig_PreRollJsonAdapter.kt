/*
 * Converts between JSON objects and AdNetworkAdConfig.PreRoll values for Moshi. fromJson matches
 * each key against nameOptions and decodes its value with the adapter for that field. After
 * endObject it calls the constructor directly, because all five fields are required and no mask or
 * defaults constructor is involved. toJson writes the five keys back in the same order. A key
 * given as JSON null fails while reading, an absent key fails when the object is built, and
 * unknown keys are skipped.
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

class AdNetworkAdConfig_PreRollJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdNetworkAdConfig.PreRoll>() {
    /**
     * The case numbers in fromJson are positions in this list, so its order must stay in step with
     * the when branches.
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
     * Shared by gapTime and timeout; the label names only gapTime.
     */
    val timeAdapter: JsonAdapter<Time> = JsonAdapters.adapterFor(
        moshi,
        Time::class.java,
        "gapTime",
        "moshi.adapter(Time::clas\u2026tySet(),\n      \"gapTime\")"
    )

    /**
     * Typed as AdOptions, unlike the AdOptions.Native used by the native adapter, so the options
     * value is decoded through the AdOptions adapter Moshi supplies.
     */
    val optionsAdapter: JsonAdapter<AdOptions> = JsonAdapters.adapterFor(
        moshi,
        AdOptions::class.java,
        "options",
        "moshi.adapter(AdOptions:\u2026   emptySet(), \"options\")"
    )

    /**
     * 47 is the length of the label string.
     */
    override fun toString(): String = SizedStrings.build(
        47,
        "GeneratedJsonAdapter(AdNetworkAdConfig.PreRoll)",
        "StringBuilder(capacity).\u2026builderAction).toString()"
    )

    override fun fromJson(reader: JsonReader): AdNetworkAdConfig.PreRoll? {
        var adNetwork: AdNetwork.Name? = null
        var zoneId: String? = null
        var gapTime: Time? = null
        var timeout: Time? = null
        var options: AdOptions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(nameOptions)) {
                0 -> {
                    adNetwork = adNetworkAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, before any later keys are read.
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
                    // The name must be consumed before its value is skipped; extra keys, nested
                    // ones included, are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis throws for the first absent field in declaration order; for example, JSON
        // holding only adNetwork and zoneId reports gapTime as missing.
        return AdNetworkAdConfig.PreRoll(
            adNetwork = adNetwork ?: throw JsonErrors.missingProperty("adNetwork", "adNetwork", reader),
            zoneId = zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId", reader),
            gapTime = gapTime ?: throw JsonErrors.missingProperty("gapTime", "gapTime", reader),
            timeout = timeout ?: throw JsonErrors.missingProperty("timeout", "timeout", reader),
            options = options ?: throw JsonErrors.missingProperty("options_", "options", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdNetworkAdConfig.PreRoll?) {
        // Only non-null values are written; a null value throws instead of producing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field is always written, in nameOptions order, so the output holds all the keys
        // fromJson requires.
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
