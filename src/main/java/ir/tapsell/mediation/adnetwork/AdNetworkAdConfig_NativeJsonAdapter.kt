/*
 * Converts between JSON objects and AdNetworkAdConfig.Native values for Moshi. fromJson reads each
 * key by matching it against nameOptions. It decodes the value with the adapter built for that
 * field in the constructor, then builds the result after endObject. toJson writes the same six
 * keys back in a fixed order. Five fields must be present and non-null, but nativeVideoOnly may be
 * left out. When it is, a bit mask sends construction through the Kotlin default-arguments
 * constructor, which is found by reflection and cached in constructorRef.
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
import java.lang.reflect.Constructor

class AdNetworkAdConfig_NativeJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdNetworkAdConfig.Native>() {
    /**
     * selectName returns the position of a matched key in this list, so the case numbers in
     * fromJson depend on this exact order; keys not listed give -1.
     */
    val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "adNetwork",
        "zoneId",
        "gapTime",
        "timeout",
        "nativeVideoOnly",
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
     * One adapter serves both gapTime and timeout, since both decode to Time; the label passed
     * here names only the first.
     */
    val timeAdapter: JsonAdapter<Time> = JsonAdapters.adapterFor(
        moshi,
        Time::class.java,
        "gapTime",
        "moshi.adapter(Time::clas\u2026tySet(),\n      \"gapTime\")"
    )

    /**
     * javaPrimitiveType is the primitive boolean class, which always exists for Boolean, so the !!
     * cannot fail.
     */
    val nativeVideoOnlyAdapter: JsonAdapter<Boolean> = JsonAdapters.adapterFor(
        moshi,
        Boolean::class.javaPrimitiveType!!,
        "nativeVideoOnly",
        "moshi.adapter(Boolean::c\u2026\n      \"nativeVideoOnly\")"
    )

    val optionsAdapter: JsonAdapter<AdOptions.Native> = JsonAdapters.adapterFor(
        moshi,
        AdOptions.Native::class.java,
        "options",
        "moshi.adapter(AdOptions.\u2026a, emptySet(), \"options\")"
    )

    @Volatile
    var constructorRef: Constructor<AdNetworkAdConfig.Native>? = null

    /**
     * 46 is the length of the label string.
     */
    override fun toString(): String = SizedStrings.build(
        46,
        "GeneratedJsonAdapter(AdNetworkAdConfig.Native)",
        "StringBuilder(capacity).\u2026builderAction).toString()"
    )

    override fun fromJson(reader: JsonReader): AdNetworkAdConfig.Native? {
        // A set bit marks a parameter that should take its declared default; starting at -1 marks
        // every parameter, and only bit 4, for nativeVideoOnly, is ever cleared.
        var mask0 = -1
        var adNetwork: AdNetwork.Name? = null
        var zoneId: String? = null
        var gapTime: Time? = null
        var timeout: Time? = null
        // false is only a placeholder: when the key is absent, bit 4 stays set and the defaults
        // constructor uses the class default instead of this value.
        var nativeVideoOnly: Boolean? = false
        var options: AdOptions.Native? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                0 -> {
                    adNetwork = adNetworkAdapter.fromJson(reader)
                    // A key given as JSON null fails here while reading, whereas a key that never
                    // appears fails later as a missing property.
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
                    nativeVideoOnly = nativeVideoOnlyAdapter.fromJson(reader)
                    if (nativeVideoOnly == null) {
                        throw JsonErrors.unexpectedNull(
                            "nativeVideoOnly",
                            "nativeVideoOnly",
                            reader
                        )
                    }
                    // Clears bit 4 with mask 0xffffffef, taking mask0 from -1 to 0xffffffef to
                    // record that nativeVideoOnly came from the JSON; a repeated key clears the
                    // same bit again with no further change.
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    options = optionsAdapter.fromJson(reader)
                    if (options == null) {
                        throw JsonErrors.unexpectedNull("options_", "options", reader)
                    }
                }

                -1 -> {
                    // The name has to be consumed before its value can be skipped; unknown keys,
                    // nested objects included, are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader sits just after this object when control
        // returns to the caller.
        reader.endObject()
        // The default-arguments constructor is only needed when nativeVideoOnly was absent
        return if (mask0 == 0xffffffef.toInt()) {
            AdNetworkAdConfig.Native(
                adNetwork = adNetwork ?: throw JsonErrors.missingProperty("adNetwork", "adNetwork", reader),
                zoneId = zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId", reader),
                gapTime = gapTime ?: throw JsonErrors.missingProperty("gapTime", "gapTime", reader),
                timeout = timeout ?: throw JsonErrors.missingProperty("timeout", "timeout", reader),
                nativeVideoOnly = nativeVideoOnly!!,
                options = options ?: throw JsonErrors.missingProperty("options_", "options", reader)
            )
        } else {
            // Parameter types follow the declared order, then an Int for the mask and the marker
            // type that picks out the synthetic defaults constructor; for example, JSON without
            // nativeVideoOnly leaves mask0 at -1, so this branch runs.
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<AdNetworkAdConfig.Native> = this.constructorRef
                ?: AdNetworkAdConfig.Native::class.java
                    .getDeclaredConstructor(
                        AdNetwork.Name::class.java,
                        String::class.java,
                        Time::class.java,
                        Time::class.java,
                        Boolean::class.javaPrimitiveType, /* nativeVideoOnly */
                        AdOptions.Native::class.java,
                        Int::class.javaPrimitiveType,
                        JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Required fields are checked for absence in the same order as the direct branch, so
            // the first missing one is reported; the trailing null fills the marker slot.
            localConstructor.newInstance(
                adNetwork ?: throw JsonErrors.missingProperty("adNetwork", "adNetwork", reader),
                zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId", reader),
                gapTime ?: throw JsonErrors.missingProperty("gapTime", "gapTime", reader),
                timeout ?: throw JsonErrors.missingProperty("timeout", "timeout", reader),
                nativeVideoOnly,
                options ?: throw JsonErrors.missingProperty("options_", "options", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdNetworkAdConfig.Native?) {
        // Only non-null values are written; a null value throws instead of producing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in nameOptions order, and nativeVideoOnly is always written, so reading
        // this output back always takes the direct-constructor branch.
        writer.name("adNetwork")
        adNetworkAdapter.toJson(writer, value_.adNetwork)
        writer.name("zoneId")
        zoneIdAdapter.toJson(writer, value_.zoneId)
        writer.name("gapTime")
        timeAdapter.toJson(writer, value_.gapTime)
        writer.name("timeout")
        timeAdapter.toJson(writer, value_.timeout)
        writer.name("nativeVideoOnly")
        nativeVideoOnlyAdapter.toJson(writer, value_.nativeVideoOnly)
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }
}
