/*
 * Converts ExtraParams to and from JSON through Moshi, with one map adapter per property. Reading
 * fills each property it finds and records which ones were found in a bit mask. If both were
 * found, the public constructor is used. Otherwise the Kotlin default-argument constructor fills
 * in the rest. Writing names both keys.
 */
package ir.tapsell.mediation.network.model

import ads.cache.SizedStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor

internal class ExtraParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExtraParams>() {

    /**
     * Index 0 is "packageParams" and 1 is "developerParams". Unknown keys yield -1 and are
     * skipped.
     */
    private val swiftyDroidGeneratedOptions: JsonReader.Options =
        JsonReader.Options.of(
            "packageParams",
            "developerParams"
        )

    private val nullableMapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Boolean::class.javaObjectType
            ),
            emptySet(),
            "packageParams"
        )

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ),
            emptySet(),
            "developerParams"
        )

    @Volatile
    private var constructorRef: Constructor<ExtraParams>? = null

    override fun fromJson(reader: JsonReader): ExtraParams {
        reader.beginObject()
        var packageParams: Map<String, Boolean>? = null
        var developerParams: Map<String, String>? = null
        // a set bit means the property was absent and takes its default value
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(swiftyDroidGeneratedOptions)) {
                0 -> {
                    // An explicit JSON null is stored as null and still counts as present.
                    packageParams = nullableMapOfStringBooleanAdapter.fromJson(reader)
                    // clear the bit of a property that was read
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    developerParams = nullableMapOfStringStringAdapter.fromJson(reader)
                    // clear the bit of a property that was read
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: reading both keys clears bits 0 and 1, leaving 0xfffffffc, so the direct
        // constructor runs. Reading only "packageParams" leaves 0xfffffffe, so the set bit 1 tells
        // the default constructor to use developerParams' default.
        return if (mask == 0xfffffffc.toInt()) {
            ExtraParams(
                packageParams = packageParams,
                developerParams = developerParams
            )
        } else {
            val localConstructor: Constructor<ExtraParams> =
                constructorRef
                    ?: ExtraParams::class.java.getDeclaredConstructor(
                        Map::class.java,
                        Map::class.java,
                        Int::class.javaPrimitiveType,
                        JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot. Arguments whose mask bit
            // is set are ignored in favour of their declared defaults.
            val result = localConstructor.newInstance(
                packageParams,
                developerParams,
                mask,
                null
            )
            result
        }
    }

    /**
     * Null input throws. Wrap the adapter with nullSafe() to accept null values.
     */
    override fun toJson(writer: JsonWriter, value: ExtraParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("packageParams")
        nullableMapOfStringBooleanAdapter.toJson(writer, value.packageParams)
        writer.name("developerParams")
        nullableMapOfStringStringAdapter.toJson(writer, value.developerParams)
        writer.endObject()
    }

    override fun toString(): String = SizedStrings.build(
        33, "GeneratedJsonAdapter(ExtraParams)",
        "StringBuilder(capacity).\u2026builderAction).toString()"
    )
}
