/*
 * Converts a RawAdNetworkAdConfig.Banner to and from a JSON object with the keys adNetwork,
 * zoneId, gapTime and timeout, which must be present and non-null, plus an optional options key.
 * Reading walks the object once, sends each recognised key to a shared delegate adapter, and
 * records in a bit mask whether options appeared. After the object closes, the mask chooses
 * between the plain constructor and the Kotlin default-argument constructor, which is looked up by
 * reflection once and then cached. Writing emits all five keys in a fixed order.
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

internal class RawAdNetworkAdConfig_BannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RawAdNetworkAdConfig.Banner>() {
    /**
     * The key order fixes the indexes that selectName returns, 0 for adNetwork through 4 for
     * options; any other name gives -1.
     */
    private val options:
            Options = Options.of("adNetwork", "zoneId", "gapTime", "timeout",
        "options")

    /**
     * One String adapter serves both adNetwork and zoneId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "adNetwork")

    /**
     * Reused for both gapTime and timeout, since both are Time values.
     */
    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java,
        emptySet(), "gapTime")

    private val adOptionsAdapter: JsonAdapter<AdOptions> =
        moshi.adapter(AdOptions::class.java, emptySet(), "options")

    /**
     * Filled on the first read that needs defaults, and volatile so other threads see the cached
     * constructor; concurrent first reads may each look it up, and each stores an equal reference.
     */
    @Volatile
    private var constructorRef: Constructor<RawAdNetworkAdConfig.Banner>? = null

    /**
     * Capacity 49 is the exact length: 21 characters for "GeneratedJsonAdapter(", 27 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("RawAdNetworkAdConfig.Banner")
        append(')') }

    /**
     * A key that appears twice keeps its last value. A present key holding JSON null fails at
     * once, while an absent required key fails only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): RawAdNetworkAdConfig.Banner? {
        var adNetwork1: String? = null
        var zoneId1: String? = null
        var gapTime1: Time? = null
        var timeout1: Time? = null
        var options1: AdOptions? = null

        // All bits start set (-1), and only bit 4 (0x10), for options, is ever cleared, which
        // gives -17, that is -0x11.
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
                    // Unknown keys and their values are skipped, so extra fields in the payload do
                    // not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when options was read, so every argument is known and the plain constructor
        // can be used.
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

            // The cast cannot fail here, because bit 4 is cleared only after options1 has passed
            // its null check.
            return RawAdNetworkAdConfig.Banner(
                adNetwork1, zoneId1, gapTime1, timeout1,
                options1 as AdOptions
            )
        } else {
            // Without options, the constructor that takes an int mask and a marker lets Kotlin
            // supply the default for each parameter whose mask bit is set, here options.
            var localConstructor: Constructor<RawAdNetworkAdConfig.Banner>? = constructorRef
            if (localConstructor == null) {
                localConstructor =
                    RawAdNetworkAdConfig.Banner::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, Time::class.java,
                        Time::class.java, AdOptions::class.java,
                        Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER
                    )

                this.constructorRef = localConstructor
            }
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

            // mask1 is still -1, so bit 4 tells the constructor to ignore the null options1 and
            // use its default; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                adNetwork1, zoneId1, gapTime1, timeout1,
                options1, mask1, /* DefaultConstructorMarker */ null
            )!!
        }
    }

    override fun toJson(writer: JsonWriter, value_: RawAdNetworkAdConfig.Banner?) {
        // Null values are refused rather than written as JSON null; wrapping the adapter with
        // nullSafe handles them instead.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // options is always written, even when reading filled it from its default.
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
