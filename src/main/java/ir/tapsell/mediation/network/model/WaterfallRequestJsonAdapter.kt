/*
 * Reads and writes the JSON object for a WaterfallRequest, using one nested adapter per field that
 * is looked up from the Moshi instance at construction. fromJson matches field names in any order
 * and uses a bit mask to record which defaulted parameters appeared. If both appeared, it calls
 * the plain constructor. Otherwise it calls a defaults constructor that is found by reflection on
 * first use and then cached. toJson always writes all four names in a fixed order.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonErrors

internal class WaterfallRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WaterfallRequest>() {

    /**
     * The index of each name is the branch number in fromJson: 0 connectionType, 1 carrier, 2
     * privacySettings, 3 extraParams.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("connectionType", "carrier", "privacySettings", "extraParams")

    private val connectionTypeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "connectionType")
    private val carrierAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "carrier")
    private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
        moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")
    private val extraParamsAdapter: JsonAdapter<ExtraParams?> =
        moshi.adapter(ExtraParams::class.java, emptySet(), "extraParams")

    @Volatile
    private var cachedConstructor: Constructor<WaterfallRequest>? = null

    override fun fromJson(reader: JsonReader): WaterfallRequest {
        var connectionType: String? = null
        var carrier: String? = null
        var privacySettings: PrivacySettings? = null
        var extraParams: ExtraParams? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> connectionType = connectionTypeAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("connectionType", "connectionType", reader)
                // carrier has no mask bit, so an absent or null carrier stays null instead of
                // taking a constructor default.
                1 -> carrier = carrierAdapter.fromJson(reader)
                2 -> {
                    privacySettings = privacySettingsAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("privacySettings", "privacySettings", reader)
                    // The bit is cleared only after a non-null value was read, so a clear bit 2
                    // means privacySettings is set.
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    extraParams = extraParamsAdapter.fromJson(reader)
                    // Unlike privacySettings, a JSON null here still clears bit 3, so the request
                    // gets null rather than its default.
                    mask = mask and (1 shl 3).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val resolvedConnectionType = connectionType
        val resolvedPrivacySettings = privacySettings
        // Both fields present gives -1 & ~4 & ~8 = -13, which equals ~12, so the plain constructor
        // is used; the !! holds because bit 2 is clear.
        if (mask == ((1 shl 2) or (1 shl 3)).inv()) {
            return WaterfallRequest(
                resolvedConnectionType
                    ?: throw JsonErrors.missingProperty("connectionType", "connectionType", reader),
                carrier,
                resolvedPrivacySettings!!,
                extraParams,
            )
        }
        // With only connectionType and privacySettings present, the mask is -1 & ~4 = -5 and bit 3
        // stays set, so this constructor uses its own default for extraParams and ignores the null
        // passed in.
        val constructor = cachedConstructor ?: WaterfallRequest::class.java
            .getDeclaredConstructor(
                String::class.java,
                String::class.java,
                PrivacySettings::class.java,
                ExtraParams::class.java,
                Int::class.javaPrimitiveType,
                JsonErrors.DEFAULT_CONSTRUCTOR_MARKER,
            )
            .also { cachedConstructor = it }
        return constructor.newInstance(
            resolvedConnectionType
                ?: throw JsonErrors.missingProperty("connectionType", "connectionType", reader),
            carrier,
            resolvedPrivacySettings,
            extraParams,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: WaterfallRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("connectionType")
        connectionTypeAdapter.toJson(writer, value.connectionType)
        writer.name("carrier")
        carrierAdapter.toJson(writer, value.carrier)
        writer.name("privacySettings")
        privacySettingsAdapter.toJson(writer, value.privacySettings)
        writer.name("extraParams")
        extraParamsAdapter.toJson(writer, value.extraParams)
        writer.endObject()
    }

    /**
     * The capacity of 38 is the exact length of the appended text: 21 for the prefix and its
     * paren, 16 for the type name and 1 for the closing paren.
     */
    override fun toString(): String =
        buildString(38) { append("GeneratedJsonAdapter(WaterfallRequest)") }
}
