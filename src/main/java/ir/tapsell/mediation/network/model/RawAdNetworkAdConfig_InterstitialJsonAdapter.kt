/*
 * Reads and writes RawAdNetworkAdConfig.Interstitial as a JSON object using the same scheme as the
 * banner adapter: adNetwork, zoneId, gapTime and timeout are required and may not be null, while
 * options may be left out. fromJson stores each recognised value in a local, skips anything else,
 * and keeps a mask that records whether options arrived. Once the object ends, the required fields
 * are checked, and the result is built either directly or through the default-argument
 * constructor, whose reflective lookup is cached in a field. toJson always writes the five keys in
 * the same order.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util.Duration as Time
import ir.tapsell.mediation.adnetwork.AdOptions
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Each instance resolves its three delegate adapters from the given Moshi once, at construction,
 * and reuses them on every call.
 */
internal class RawAdNetworkAdConfig_InterstitialJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RawAdNetworkAdConfig.Interstitial>() {
    /**
     * selectName maps adNetwork, zoneId, gapTime, timeout and options to 0 through 4 in this
     * order, and returns -1 for any other name.
     */
    private val options:
            Options = Options.of("adNetwork", "zoneId", "gapTime", "timeout",
        "options")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "adNetwork")

    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java,
        emptySet(), "gapTime")

    private val adOptionsAdapter: JsonAdapter<AdOptions> =
        moshi.adapter(AdOptions::class.java, emptySet(), "options")

    @Volatile
    private var constructorRef: Constructor<RawAdNetworkAdConfig.Interstitial>? = null

    /**
     * 55 matches the output length: 21 for the prefix, 33 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("RawAdNetworkAdConfig.Interstitial")
        append(')') }

    /**
     * Returns a non-null result or throws. Explicit nulls are reported by unexpectedNull as soon
     * as they are read, and missing keys by missingProperty after endObject.
     */
    override fun fromJson(reader: JsonReader): RawAdNetworkAdConfig.Interstitial? {
        var adNetwork1: String? = null
        var zoneId1: String? = null
        var gapTime1: Time? = null
        var timeout1: Time? = null
        var options1: AdOptions? = null

        // Example: at -1 every bit is 1, and reading options turns it into -1 and -0x11, which is
        // -17, with only 0x10 clear.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    adNetwork1 = stringAdapter.fromJson(reader)
                    if (adNetwork1 == null) {
                        throw unexpectedNull("adNetwork", "adNetwork", reader)
                    }
                }

                1 -> {
                    zoneId1 = stringAdapter.fromJson(reader)
                    if (zoneId1 == null) {
                        throw unexpectedNull("zoneId", "zoneId", reader)
                    }
                }

                2 -> {
                    gapTime1 = timeAdapter.fromJson(reader)
                    if (gapTime1 == null) {
                        throw unexpectedNull("gapTime", "gapTime", reader)
                    }
                }

                3 -> {
                    timeout1 = timeAdapter.fromJson(reader)
                    if (timeout1 == null) {
                        throw unexpectedNull("timeout", "timeout", reader)
                    }
                }

                4 -> {
                    options1 = adOptionsAdapter.fromJson(reader)
                    if (options1 == null) {
                        throw unexpectedNull("options_", "options", reader)
                    }

                    // bit 4 cleared: options was given, so its default is not needed
                    mask1 = mask1 and -0x11
                }

                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals -0x11 exactly when options was present, since no other bit ever changes.
        if (mask1 == -0x11) {
            if (adNetwork1 == null) {
                throw missingProperty("adNetwork", "adNetwork", reader)
            }

            if (zoneId1 == null) {
                throw missingProperty("zoneId", "zoneId", reader)
            }

            if (gapTime1 == null) {
                throw missingProperty("gapTime", "gapTime", reader)
            }

            if (timeout1 == null) {
                throw missingProperty("timeout", "timeout", reader)
            }

            // options1 is non-null in this branch, so the cast succeeds.
            return RawAdNetworkAdConfig.Interstitial(
                adNetwork1, zoneId1, gapTime1, timeout1,
                options1 as AdOptions
            )
        } else {
            // Copied to a local so the volatile field is read only once per call.
            var localConstructor: Constructor<RawAdNetworkAdConfig.Interstitial>? =
                constructorRef
            if (localConstructor == null) {
                localConstructor =
                    RawAdNetworkAdConfig.Interstitial::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, Time::class.java,
                        Time::class.java, AdOptions::class.java,
                        Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER
                    )

                this.constructorRef = localConstructor
            }
            // The required fields are checked in the same order on both paths, so the first
            // missing one reported is the same either way.
            if (adNetwork1 == null) {
                throw missingProperty("adNetwork", "adNetwork", reader)
            }

            if (zoneId1 == null) {
                throw missingProperty("zoneId", "zoneId", reader)
            }

            if (gapTime1 == null) {
                throw missingProperty("gapTime", "gapTime", reader)
            }

            if (timeout1 == null) {
                throw missingProperty("timeout", "timeout", reader)
            }

            // Passing mask1 with bit 4 still set makes the constructor replace the null options1
            // with the default declared for it.
            return localConstructor.newInstance(
                adNetwork1, zoneId1, gapTime1, timeout1,
                options1, mask1, /* DefaultConstructorMarker */ null
            )!!
        }
    }

    /**
     * Always emits an object with all five keys; a null value_ throws a NullPointerException
     * instead.
     */
    override fun toJson(writer: JsonWriter, value_: RawAdNetworkAdConfig.Interstitial?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("adNetwork")
        stringAdapter.toJson(writer, value_.adNetwork)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value_.zoneId)
        writer.name("gapTime")
        timeAdapter.toJson(writer, value_.gapTime)
        writer.name("timeout")
        timeAdapter.toJson(writer, value_.timeout)
        writer.name("options")
        adOptionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }
}
