/*
 * Converts Report.Impression.Initial to and from a JSON object with twelve named members through
 * Moshi. The class gets one delegate adapter per member type from the Moshi instance at
 * construction and reuses it on every call. fromJson reads members in any order into locals and
 * records in a bit mask which of privacySettings, time and id appeared. It then builds the object
 * through the primary constructor when all three are present, or otherwise through Kotlin's
 * defaults constructor, found by reflection and cached in constructorRef. toJson writes all twelve
 * members back in one fixed order.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util.Duration as Time
import system.info.NetworkType2
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.report.Report.Impression.Initial
import ir.tapsell.mediation.time.DeviceTimeInfo
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor

/**
 * Apart from the delegate adapters, the only mutable state is constructorRef, which is filled on
 * the first read that lacks a defaulted member.
 */
class Report_Impression_InitialJsonAdapter(
    moshi: Moshi
): JsonAdapter<Initial>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson are keyed by those indices, so inserting or reordering names shifts every branch.
     * The JSON name "connection" fills the connectionType property.
     */
    val options: JsonReader.Options = JsonReader.Options
        .of("requestId", "waterfallId", "zoneId", "configId", "connection", "adNetwork",
            "subNetwork", "requestResponseLatency", "deviceTimeInfo", "privacySettings", "time",
            "id")
    /**
     * Shared by requestId, waterfallId, zoneId, configId and id; the third argument only labels
     * the lookup in Moshi's error messages.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "requestId")
    val networkTypeAdapter: JsonAdapter<NetworkType2> =
        moshi.adapter(NetworkType2::class.java, emptySet(), "connectionType")
    val adNetworkAdapter: JsonAdapter<AdNetwork.Name> =
        moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")
    val subNetworkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "subNetwork")
    /**
     * Serves both requestResponseLatency and time, which share the Time type.
     */
    val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
        "requestResponseLatency")
    val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> =
        moshi.adapter(DeviceTimeInfo::class.java, emptySet(), "deviceTimeInfo")
    val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
        moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

    /**
     * Volatile so a constructor found on one thread is visible to reads on others; if two threads
     * miss at once, each looks it up and the later write replaces an equivalent reference.
     */
    @Volatile
    var constructorRef: Constructor<Initial>? = null

    /**
     * The capacity 47 is exactly the length of the result: 21 characters of prefix, 25 of type
     * name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("Report.Impression.Initial").append(')')
    }

    /**
     * Required members throw unexpectedNull when present as null and missingProperty when absent,
     * while adNetwork and subNetwork may be absent or null and stay null. A repeated name
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): Initial {
        var requestId: String? = null
        var waterfallId: String? = null
        var zoneId: String? = null
        var configId: String? = null
        var connectionType: NetworkType2? = null
        var adNetwork: AdNetwork.Name? = null
        var subNetwork: String? = null
        var requestResponseLatency: Time? = null
        var deviceTimeInfo: DeviceTimeInfo? = null
        var privacySettings: PrivacySettings? = null
        var time: Time? = null
        var id: String? = null
        // Starts with every bit set. Bits 9, 10 and 11 (0x200, 0x400, 0x800) match the constructor
        // positions of privacySettings, time and id, and each is cleared when that member is read.
        // A bit still set tells the defaults constructor to use that parameter's default.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are consumed together with their value so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    requestId = stringAdapter.fromJson(reader)
                    if (requestId == null) {
                        throw JsonErrors.unexpectedNull("requestId", "requestId", reader)
                    }
                }
                1 -> {
                    waterfallId = stringAdapter.fromJson(reader)
                    if (waterfallId == null) {
                        throw JsonErrors.unexpectedNull("waterfallId", "waterfallId", reader)
                    }
                }
                2 -> {
                    zoneId = stringAdapter.fromJson(reader)
                    if (zoneId == null) {
                        throw JsonErrors.unexpectedNull("zoneId", "zoneId", reader)
                    }
                }
                3 -> {
                    configId = stringAdapter.fromJson(reader)
                    if (configId == null) {
                        throw JsonErrors.unexpectedNull("configId", "configId", reader)
                    }
                }
                4 -> {
                    connectionType = networkTypeAdapter.fromJson(reader)
                    if (connectionType == null) {
                        throw JsonErrors.unexpectedNull("connectionType", "connection", reader)
                    }
                }
                // No null check here: a JSON null or an absent member leaves adNetwork null.
                5 -> adNetwork = adNetworkAdapter.fromJson(reader)
                6 -> subNetwork = subNetworkAdapter.fromJson(reader)
                7 -> {
                    requestResponseLatency = timeAdapter.fromJson(reader)
                    if (requestResponseLatency == null) {
                        throw JsonErrors.unexpectedNull("requestResponseLatency",
                            "requestResponseLatency", reader)
                    }
                }
                8 -> {
                    deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader)
                    if (deviceTimeInfo == null) {
                        throw JsonErrors.unexpectedNull("deviceTimeInfo", "deviceTimeInfo", reader)
                    }
                }
                9 -> {
                    privacySettings = privacySettingsAdapter.fromJson(reader)
                    if (privacySettings == null) {
                        throw JsonErrors.unexpectedNull("privacySettings", "privacySettings", reader)
                    }
                    // Bit 9 is cleared only after a non-null value, since an explicit null has
                    // already thrown above.
                    mask = mask and 0x200.inv()

                }
                10 -> {
                    time = timeAdapter.fromJson(reader)
                    if (time == null) {
                        throw JsonErrors.unexpectedNull("time", "time", reader)
                    }
                    mask = mask and 0x400.inv()

                }
                11 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw JsonErrors.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and 0x800.inv()

                }
            }
        }
        // Presence of required members is checked only after the whole object is consumed, in the
        // branches below.
        reader.endObject()
        // 0xFFFFF1FF is -1 with 0xE00 cleared, meaning all three defaulted members were read. On
        // this branch, the casts of privacySettings, time and id cannot meet null, because each
        // bit was cleared only after a non-null read. Example: with time absent, the mask ends as
        // 0xFFFFF5FF, fails this test, and takes the reflective branch with bit 10 still set.
        return if (mask == 0xFFFFF1FF.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            Initial(
                requestId = requestId ?: throw JsonErrors.missingProperty("requestId", "requestId",
                    reader),
                waterfallId = waterfallId
                    ?: throw JsonErrors.missingProperty("waterfallId", "waterfallId", reader),
                zoneId = zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId", reader),
                configId = configId ?: throw JsonErrors.missingProperty("configId", "configId", reader),
                connectionType = connectionType ?: throw JsonErrors.missingProperty("connectionType",
                    "connection", reader),
                adapter = adNetwork,
                adapterName = subNetwork,
                requestResponseLatency = requestResponseLatency
                    ?: throw JsonErrors.missingProperty("requestResponseLatency",
                        "requestResponseLatency", reader),
                deviceTimeInfo = deviceTimeInfo ?: throw JsonErrors.missingProperty("deviceTimeInfo",
                    "deviceTimeInfo", reader),
                privacySettings = privacySettings as PrivacySettings,
                time = time as Time,
                id = id as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<Initial>? = constructorRef
            // Only the first read that lacks a defaulted member pays for the lookup; later reads
            // reuse constructorRef.
            if (localConstructor == null) {
                // The parameter list is the twelve properties in declaration order, then the int
                // mask and the marker type, which is the shape of Kotlin's defaults constructor.
                // It must match Initial's parameter types exactly, or getDeclaredConstructor
                // throws NoSuchMethodException.
                localConstructor = Initial::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    NetworkType2::class.java, AdNetwork.Name::class.java, String::class.java,
                    Time::class.java, DeviceTimeInfo::class.java, PrivacySettings::class.java,
                    Time::class.java, String::class.java, Int::class.javaPrimitiveType,
                    JsonErrors.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // Absent defaulted members are passed as null, and their set mask bits make the
            // constructor substitute the declared defaults. The marker argument is always null.
            localConstructor.newInstance(
                requestId ?: throw JsonErrors.missingProperty("requestId", "requestId", reader),
                waterfallId ?: throw JsonErrors.missingProperty("waterfallId", "waterfallId", reader),
                zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId", reader),
                configId ?: throw JsonErrors.missingProperty("configId", "configId", reader),
                connectionType ?: throw JsonErrors.missingProperty("connectionType", "connection",
                    reader),
                adNetwork,
                subNetwork,
                requestResponseLatency
                    ?: throw JsonErrors.missingProperty("requestResponseLatency",
                        "requestResponseLatency", reader),
                deviceTimeInfo ?: throw JsonErrors.missingProperty("deviceTimeInfo", "deviceTimeInfo",
                    reader),
                privacySettings,
                time,
                id,
                mask,
                // DefaultConstructorMarker
                null
            )
        }
    }

    /**
     * Emits a name for each of the twelve members in a fixed order that does not depend on the
     * options list, so reordering one leaves the other unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: Initial?) {
        // Rejects null instead of writing JSON null; wrapping with nullSafe() handles null before
        // this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value_.requestId)
        writer.name("waterfallId")
        stringAdapter.toJson(writer, value_.waterfallId)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value_.zoneId)
        writer.name("configId")
        stringAdapter.toJson(writer, value_.configId)
        // connectionType goes out under "connection", the same name fromJson maps back to it.
        writer.name("connection")
        networkTypeAdapter.toJson(writer, value_.connectionType)
        writer.name("adNetwork")
        // The properties adapter and adapterName are written under adNetwork and subNetwork,
        // mirroring the mapping fromJson uses.
        adNetworkAdapter.toJson(writer, value_.adapter)
        writer.name("subNetwork")
        subNetworkAdapter.toJson(writer, value_.adapterName)
        writer.name("requestResponseLatency")
        timeAdapter.toJson(writer, value_.requestResponseLatency)
        writer.name("deviceTimeInfo")
        deviceTimeInfoAdapter.toJson(writer, value_.deviceTimeInfo)
        writer.name("privacySettings")
        privacySettingsAdapter.toJson(writer, value_.privacySettings)
        writer.name("time")
        timeAdapter.toJson(writer, value_.time)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
