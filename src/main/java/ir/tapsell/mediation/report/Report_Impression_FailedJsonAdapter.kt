/*
 * Converts Report.Impression.Failed objects to and from JSON objects with thirteen named keys,
 * handing each value to a per-type adapter obtained from the Moshi instance at construction.
 * Reading matches keys through a fixed options table, holds every value in a local, and enforces
 * the non-null and required rules before building the object. The last three keys are optional: a
 * bit mask records which of them arrived, and when any is missing the object is built through a
 * reflective constructor that fills the gaps with defaults. That constructor is cached in a field
 * shared across calls. Writing emits all thirteen keys in one fixed order.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util.Duration as Time
import system.info.NetworkType2 as NetworkType
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.time.DeviceTimeInfo
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor

/**
 * Every adapter field is resolved here once, so construction fails if Moshi cannot supply an
 * adapter for one of the value types used below.
 */
class Report_Impression_FailedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Report.Impression.Failed>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order, and inserting or reordering a name shifts every later branch. The JSON
     * key connection is read into the connectionType value.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "requestId",
            "waterfallId",
            "zoneId",
            "configId",
            "connection",
            "adNetwork",
            "subNetwork",
            "requestResponseLatency",
            "deviceTimeInfo",
            "message",
            "privacySettings",
            "time",
            "id",
        )

    /**
     * Shared by requestId, waterfallId, zoneId, configId, message and id; the callers in fromJson
     * turn a null result into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "requestId",
        )

    /**
     * The connection key is read and written through this adapter.
     */
    private val networkTypeAdapter: JsonAdapter<NetworkType> =
        moshi.adapter(
            NetworkType::class.java,
            emptySet(),
            "connectionType",
        )

    private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> =
        moshi.adapter(
            AdNetwork.Name::class.java,
            emptySet(),
            "adNetwork",
        )

    /**
     * Resolves the same String type as stringAdapter but is used only for subNetwork, whose null
     * is kept instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "subNetwork",
        )

    /**
     * Used for both requestResponseLatency and time.
     */
    private val timeAdapter: JsonAdapter<Time> =
        moshi.adapter(
            Time::class.java,
            emptySet(),
            "requestResponseLatency",
        )

    private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> =
        moshi.adapter(
            DeviceTimeInfo::class.java,
            emptySet(),
            "deviceTimeInfo",
        )

    private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
        moshi.adapter(
            PrivacySettings::class.java,
            emptySet(),
            "privacySettings",
        )

    @Volatile
    private var constructorRef: Constructor<Report.Impression.Failed>? = null

    /**
     * A repeated key overwrites the earlier value. An explicit JSON null is reported where it
     * occurs, while a missing required key is reported only after the whole object has been
     * consumed.
     */
    override fun fromJson(reader: JsonReader): Report.Impression.Failed {
        // Bit mask of absent optional keys: -1 sets every bit, and reading privacySettings, time
        // and id clears bits 10, 11 and 12 (0x400, 0x800, 0x1000).
        var i = -1
        var requestId: String? = null
        var waterfallId: String? = null
        var zoneId: String? = null
        var configId: String? = null
        var connectionType: NetworkType? = null
        var adNetworks: AdNetwork.Name? = null
        var adNetworkName: String? = null
        var requestResponseLatency: Time? = null
        var deviceTimeInfo: DeviceTimeInfo? = null
        var message: String? = null
        var privacySettings: PrivacySettings? = null
        var time: Time? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, nested objects or
                    // arrays included, so extra fields in the input do not break reading.
                    reader.skipName()
                    reader.skipValue()
                }

                // Indices 0 to 4 and 7 to 9 are required non-null values: a JSON null throws
                // unexpectedNull at once, naming the property and the JSON key.
                0 ->
                    requestId =
                        stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                            "requestId",
                            "requestId",
                            reader,
                        )

                1 ->
                    waterfallId =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull(
                                "waterfallId",
                                "waterfallId",
                                reader,
                            )

                2 ->
                    zoneId =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("zoneId", "zoneId", reader)

                3 ->
                    configId =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull(
                                "configId",
                                "configId",
                                reader,
                            )

                // The error names both the property, connectionType, and the JSON key, connection,
                // because they differ.
                4 -> {
                    connectionType =
                        networkTypeAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull(
                                "connectionType",
                                "connection",
                                reader,
                            )
                }

                // The results for adNetwork and subNetwork are stored without a null check, and an
                // absent key leaves them null as well.
                5 -> adNetworks = adNetworkAdapter.fromJson(reader)
                6 -> adNetworkName = nullableStringAdapter.fromJson(reader)
                7 ->
                    requestResponseLatency =
                        timeAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull(
                                "requestResponseLatency",
                                "requestResponseLatency",
                                reader,
                            )

                8 ->
                    deviceTimeInfo =
                        deviceTimeInfoAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull(
                                "deviceTimeInfo",
                                "deviceTimeInfo",
                                reader,
                            )

                9 ->
                    message =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull(
                                "message",
                                "message",
                                reader,
                            )

                10 -> {
                    privacySettings =
                        privacySettingsAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull(
                                "privacySettings",
                                "privacySettings",
                                reader,
                            )
                    // Clearing bit 10 records that privacySettings was present, and time and id
                    // follow the same pattern. Clearing a bit twice changes nothing, so a repeated
                    // key leaves the mask as it was.
                    i = i and 0x400.inv()
                }

                11 -> {
                    time =
                        timeAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull(
                                "time",
                                "time",
                                reader,
                            )
                    i = i and 0x800.inv()
                }

                12 -> {
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )
                    i = i and 0x1000.inv()
                }
            }
        }
        // Consumes the closing brace; the missing-property errors below are raised only after this
        // point.
        reader.endObject()
        // -7169 is -1 with bits 10, 11 and 12 cleared (-1 - 0x1C00, that is -1 - 7168), meaning
        // all three optional keys arrived. In that case the public constructor is called directly.
        // The casts to non-null types hold because each of those three branches rejected null.
        return if (i == -7169) {
            // Arguments are evaluated in order, so when several required keys are missing, the
            // error names the first one in this list, starting with requestId.
            Report.Impression.Failed(
                requestId ?: throw JsonErrors.missingProperty("requestId", "requestId", reader),
                waterfallId
                    ?: throw JsonErrors.missingProperty(
                        "waterfallId",
                        "waterfallId",
                        reader,
                    ),
                zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId", reader),
                configId ?: throw JsonErrors.missingProperty("configId", "configId", reader),
                connectionType
                    ?: throw JsonErrors.missingProperty(
                        "connectionType",
                        "connection",
                        reader,
                    ),
                adNetworks,
                adNetworkName,
                requestResponseLatency
                    ?: throw JsonErrors.missingProperty(
                        "requestResponseLatency",
                        "requestResponseLatency",
                        reader,
                    ),
                deviceTimeInfo
                    ?: throw JsonErrors.missingProperty(
                        "deviceTimeInfo",
                        "deviceTimeInfo",
                        reader,
                    ),
                message
                    ?: throw JsonErrors.missingProperty(
                        "message",
                        "message",
                        reader,
                    ),
                privacySettings as PrivacySettings,
                time as Time,
                id as String,
            )
        } else {
            // Reached when any of privacySettings, time or id is absent. The parameter types must
            // match the constructor exactly and in order, with the Int mask and the marker last,
            // or getDeclaredConstructor throws NoSuchMethodException.
            val localAdapter =
                constructorRef
                    ?: Report.Impression.Failed::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            NetworkType::class.java,
                            AdNetwork.Name::class.java,
                            String::class.java,
                            Time::class.java,
                            DeviceTimeInfo::class.java,
                            String::class.java,
                            PrivacySettings::class.java,
                            Time::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            JsonErrors.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { constructorRef = it }
            // Bits still set in i tell the constructor which parameters to replace with their
            // defaults. For example, with only time missing, i is -1 with bits 10 and 12 cleared,
            // so i is -5121. Bit 11 stays set, time gets its default, and the null passed for it
            // is not used. The final null fills the marker parameter.
            localAdapter.newInstance(
                requestId ?: throw JsonErrors.missingProperty("requestId", "requestId", reader),
                waterfallId
                    ?: throw JsonErrors.missingProperty(
                        "waterfallId",
                        "waterfallId",
                        reader,
                    ),
                zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId", reader),
                configId ?: throw JsonErrors.missingProperty("configId", "configId", reader),
                connectionType
                    ?: throw JsonErrors.missingProperty(
                        "connectionType",
                        "connection",
                        reader,
                    ),
                adNetworks,
                adNetworkName,
                requestResponseLatency
                    ?: throw JsonErrors.missingProperty(
                        "requestResponseLatency",
                        "requestResponseLatency",
                        reader,
                    ),
                deviceTimeInfo
                    ?: throw JsonErrors.missingProperty(
                        "deviceTimeInfo",
                        "deviceTimeInfo",
                        reader,
                    ),
                message
                    ?: throw JsonErrors.missingProperty("message", "message", reader),
                privacySettings,
                time,
                id,
                i,
                null,
            )
        }
    }

    /**
     * Writes every key in the same order as the options table, whether or not a value equals its
     * default; null handling for each nested value is left to the adapter for its type.
     */
    override fun toJson(
        writer: JsonWriter,
        value: Report.Impression.Failed?,
    ) {
        // A null report cannot be written as an object; callers that want JSON null must wrap this
        // adapter with nullSafe, as the message states.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value.requestId)
        writer.name("waterfallId")
        stringAdapter.toJson(writer, value.waterfallId)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value.zoneId)
        writer.name("configId")
        stringAdapter.toJson(writer, value.configId)
        writer.name("connection")
        networkTypeAdapter.toJson(writer, value.connectionType)
        writer.name("adNetwork")
        // Here the JSON key and the property name differ: adNetwork comes from adapter, and
        // subNetwork comes from adapterName.
        adNetworkAdapter.toJson(writer, value.adapter)
        writer.name("subNetwork")
        nullableStringAdapter.toJson(writer, value.adapterName)
        writer.name("requestResponseLatency")
        timeAdapter.toJson(writer, value.requestResponseLatency)
        writer.name("deviceTimeInfo")
        deviceTimeInfoAdapter.toJson(writer, value.deviceTimeInfo)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("privacySettings")
        privacySettingsAdapter.toJson(writer, value.privacySettings)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * Builds the fixed text GeneratedJsonAdapter(Report.Impression.Failed); 46 is only the
     * builder's starting capacity.
     */
    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(")
            append("Report.Impression.Failed")
            append(')')
        }
}
