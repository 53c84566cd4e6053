/*
 * Converts Report.Revenue to and from JSON with Moshi, handing each field to a per-type adapter
 * built once in the constructor. fromJson matches keys against options by index, skips unknown
 * keys and rejects explicit nulls for non-nullable fields. A bit mask records which of the
 * defaulted properties privacySettings, time and id appeared. If all three appeared, it calls the
 * primary constructor directly; otherwise it calls a cached defaults constructor found by
 * reflection and passes the mask, so the absent ones take their defaults. toJson writes all
 * thirteen fields in a fixed order.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util.Duration as Time
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.time.DeviceTimeInfo
import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import system.info.NetworkType2
import java.lang.reflect.Constructor

internal class Report_RevenueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Report.Revenue>() {

    /**
     * selectName returns a position in this list, and the branches in fromJson are keyed on that
     * position, so reordering these names means renumbering the branches. The key "connection"
     * feeds the connectionType property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "requestId", "zoneId", "configId", "connection", "adNetwork", "subNetwork",
        "requestResponseLatency", "deviceTimeInfo", "waterfallId", "revenue", "privacySettings",
        "time", "id"
    )

    /**
     * This one adapter serves requestId, zoneId, configId, waterfallId and id. Likewise,
     * timeAdapter serves both requestResponseLatency and time.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "requestId")

    private val connectionTypeAdapter: JsonAdapter<NetworkType2> = moshi.adapter(NetworkType2::class.java, emptySet(), "connectionType")

    private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> = moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

    private val subNetworkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subNetwork")

    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(), "requestResponseLatency")

    private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> = moshi.adapter(DeviceTimeInfo::class.java, emptySet(), "deviceTimeInfo")

    private val revenueAdapter: JsonAdapter<AdRevenue> = moshi.adapter(AdRevenue::class.java, emptySet(), "revenue")

    private val privacySettingsAdapter: JsonAdapter<PrivacySettings> = moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

    /**
     * Volatile makes a constructor stored by one thread visible to the others. Threads that race
     * on the first lookup each resolve it and store the result.
     */
    @Volatile
    private var constructorCache: Constructor<Report.Revenue>? = null

    override fun fromJson(reader: JsonReader): Report.Revenue {
        reader.beginObject()

        // A cleared bit marks a property with a default value that was present in the JSON
        var constructorCallMask = -1

        // Every local starts as null, so after the loop null means the key was absent, or, for
        // adNetwork and subNetwork, absent or explicitly null.
        var requestId: String? = null
        var zoneId: String? = null
        var configId: String? = null
        var connectionType: NetworkType2? = null
        var adNetwork: AdNetwork.Name? = null
        var subNetwork: String? = null
        var requestResponseLatency: Time? = null
        var deviceTimeInfo: DeviceTimeInfo? = null
        var waterfallId: String? = null
        var revenue: AdRevenue? = null
        var privacySettings: PrivacySettings? = null
        var time: Time? = null
        var id: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is discarded together with its value, so extra fields in
                    // stored JSON do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // An explicit JSON null for a required field throws through unexpectedNull,
                    // which reports both the property name and the JSON key.
                    requestId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("requestId", "requestId", reader)
                    continue
                }
                1 -> {
                    zoneId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("zoneId", "zoneId", reader)
                    continue
                }
                2 -> {
                    configId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("configId", "configId", reader)
                    continue
                }
                3 -> {
                    connectionType = connectionTypeAdapter.fromJson(reader) ?: throw unexpectedNull("connectionType", "connection", reader)
                    continue
                }
                4 -> {
                    // No null check here: adNetwork and subNetwork are nullable and are passed
                    // through as read.
                    adNetwork = adNetworkAdapter.fromJson(reader)
                    continue
                }
                5 -> {
                    subNetwork = subNetworkAdapter.fromJson(reader)
                    continue
                }
                6 -> {
                    requestResponseLatency = timeAdapter.fromJson(reader) ?: throw unexpectedNull("requestResponseLatency", "requestResponseLatency", reader)
                    continue
                }
                7 -> {
                    deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader) ?: throw unexpectedNull("deviceTimeInfo", "deviceTimeInfo", reader)
                    continue
                }
                8 -> {
                    waterfallId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("waterfallId", "waterfallId", reader)
                    continue
                }
                9 -> {
                    revenue = revenueAdapter.fromJson(reader) ?: throw unexpectedNull("revenue", "revenue", reader)
                    continue
                }
                10 -> {
                    privacySettings = privacySettingsAdapter.fromJson(reader) ?: throw unexpectedNull("privacySettings", "privacySettings", reader)
                    // Clearing bit 10 (0x400) marks privacySettings as present. Bits 11 (0x800)
                    // and 12 (0x1000) do the same for time and id.
                    constructorCallMask = constructorCallMask and 0x400.inv()
                }
                11 -> {
                    time = timeAdapter.fromJson(reader) ?: throw unexpectedNull("time", "time", reader)
                    constructorCallMask = constructorCallMask and 0x800.inv()
                }
                12 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                    constructorCallMask = constructorCallMask and 0x1000.inv()
                }
            }
        }
        reader.endObject()

        // -7169 is -1 with 0x400, 0x800 and 0x1000 cleared: -1 - 7168 = -7169, meaning all three
        // defaulted fields were present. That makes the casts below valid. If time is absent, the
        // mask ends as -1 - 1024 - 4096 = -5121, and control takes the else branch.
        return if (constructorCallMask == -7169) {
            Report.Revenue(
                requestId = requestId ?: throw missingProperty("requestId", "requestId", reader),
                zoneId = zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
                configId = configId ?: throw missingProperty("configId", "configId", reader),
                connectionType = connectionType ?: throw missingProperty("connectionType", "connection", reader),
                adapter = adNetwork,
                adapterName = subNetwork,
                requestResponseLatency = requestResponseLatency ?: throw missingProperty("requestResponseLatency", "requestResponseLatency", reader),
                deviceTimeInfo = deviceTimeInfo ?: throw missingProperty("deviceTimeInfo", "deviceTimeInfo", reader),
                waterfallId = waterfallId ?: throw missingProperty("waterfallId", "waterfallId", reader),
                revenue = revenue ?: throw missingProperty("revenue", "revenue", reader),
                privacySettings = privacySettings as PrivacySettings,
                time = time as Time,
                id = id as String
            )
        } else {
            // The lookup asks for the constructor that takes all thirteen properties plus an Int
            // mask and a marker. Set bits in the mask tell it which arguments to replace with
            // their defaults. It is resolved once and cached.
            val localConstructor = constructorCache
                ?: Report.Revenue::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    NetworkType2::class.java,
                    AdNetwork.Name::class.java,
                    String::class.java,
                    Time::class.java,
                    DeviceTimeInfo::class.java,
                    String::class.java,
                    AdRevenue::class.java,
                    PrivacySettings::class.java,
                    Time::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorCache = it
                }

            // Required fields still throw missingProperty when absent. privacySettings, time or id
            // may be null here, and their set mask bits make the constructor use defaults for
            // them. The trailing null fills the marker slot.
            localConstructor.newInstance(
                requestId ?: throw missingProperty("requestId", "requestId", reader),
                zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
                configId ?: throw missingProperty("configId", "configId", reader),
                connectionType ?: throw missingProperty("connectionType", "connection", reader),
                adNetwork,
                subNetwork,
                requestResponseLatency ?: throw missingProperty("requestResponseLatency", "requestResponseLatency", reader),
                deviceTimeInfo ?: throw missingProperty("deviceTimeInfo", "deviceTimeInfo", reader),
                waterfallId ?: throw missingProperty("waterfallId", "waterfallId", reader),
                revenue ?: throw missingProperty("revenue", "revenue", reader),
                privacySettings,
                time,
                id,
                constructorCallMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Report.Revenue?): Unit {
        // Null values are rejected outright. A caller that needs to write a null Report.Revenue
        // must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options. connectionType goes out as "connection"
        // so that fromJson can read it back. adNetwork and subNetwork are written even when null.
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value.requestId)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value.zoneId)
        writer.name("configId")
        stringAdapter.toJson(writer, value.configId)
        writer.name("connection")
        connectionTypeAdapter.toJson(writer, value.connectionType)
        writer.name("adNetwork")
        adNetworkAdapter.toJson(writer, value.adapter)
        writer.name("subNetwork")
        subNetworkAdapter.toJson(writer, value.adapterName)
        writer.name("requestResponseLatency")
        timeAdapter.toJson(writer, value.requestResponseLatency)
        writer.name("deviceTimeInfo")
        deviceTimeInfoAdapter.toJson(writer, value.deviceTimeInfo)
        writer.name("waterfallId")
        stringAdapter.toJson(writer, value.waterfallId)
        writer.name("revenue")
        revenueAdapter.toJson(writer, value.revenue)
        writer.name("privacySettings")
        privacySettingsAdapter.toJson(writer, value.privacySettings)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * 36 is only the starting capacity of the builder. The result reads
     * GeneratedJsonAdapter(Report.Revenue).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter").append('(').append("Report.Revenue").append(')')
    }
}
