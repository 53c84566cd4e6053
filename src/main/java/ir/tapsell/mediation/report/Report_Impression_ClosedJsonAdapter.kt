/*
 * Converts Report.Impression.Closed values to and from JSON objects with Moshi, handing each field
 * to a child adapter taken from the Moshi instance at construction. fromJson reads names in any
 * order through a fixed options table, skips unknown names, and records in a bit mask which of the
 * three defaulted fields (privacySettings, time, id) were read. If all three were read it calls
 * the constructor directly; otherwise it calls the defaults constructor by reflection and caches
 * it in a volatile field. toJson writes all thirteen fields in one fixed order.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.ads.show.AdCompletionState
import app.util.Duration as Time
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.report.Report.Impression
import ir.tapsell.mediation.time.DeviceTimeInfo
import system.info.NetworkType2
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonErrors

class Report_Impression_ClosedJsonAdapter(moshi: Moshi) : JsonAdapter<Report.Impression.Closed>() {
    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * must keep this exact order; the JSON names "connection", "adNetwork" and "subNetwork" differ
     * from the property names connectionType, adapter and adapterName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("requestId", "waterfallId", "zoneId", "configId",
            "connection", "adNetwork", "subNetwork", "requestResponseLatency", "deviceTimeInfo",
            "completionState", "privacySettings", "time", "id")

    /**
     * One non-null String adapter serves requestId, waterfallId, zoneId, configId and id; a null
     * from it becomes an unexpectedNull error in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "requestId")

    private val networkTypeAdapter: JsonAdapter<NetworkType2> = moshi.adapter(NetworkType2::class.java,
            emptySet(), "connectionType")

    /**
     * Typed as nullable, so a JSON null or an absent "adNetwork" leaves the property null instead
     * of raising an error.
     */
    private val adNetworkAdapter: JsonAdapter<AdNetwork.Name?> = moshi.adapter(AdNetwork.Name::class.java,
            emptySet(), "adNetwork")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "subNetwork")

    /**
     * Shared by requestResponseLatency and time, which both hold the imported Duration type.
     */
    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
            "requestResponseLatency")

    private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> =
            moshi.adapter(DeviceTimeInfo::class.java, emptySet(), "deviceTimeInfo")

    private val completionStateAdapter: JsonAdapter<AdCompletionState> =
            moshi.adapter(AdCompletionState::class.java, emptySet(), "completionState")

    private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
            moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

    /**
     * Caches the defaults constructor after its first lookup. Two threads reading null at the same
     * moment may each look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<Impression.Closed>? = null

    /**
     * Returns a fixed label and does not depend on any instance state.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("Report.Impression.Closed").append(')')
    }

    /**
     * Fills a local per field, then checks required fields only after endObject. A missing
     * required name raises missingProperty, and an explicit JSON null on a non-null field raises
     * unexpectedNull as soon as it is read.
     */
    override fun fromJson(reader: JsonReader): Impression.Closed {
        var requestId: String? = null
        var waterfallId: String? = null
        var zoneId: String? = null
        var configId: String? = null
        var connectionType: NetworkType2? = null
        var adNetwork: AdNetwork.Name? = null
        var subNetwork: String? = null
        var requestResponseLatency: Time? = null
        var deviceTimeInfo: DeviceTimeInfo? = null
        var completionState: AdCompletionState? = null
        // Starts with all 32 bits set. Bits 10, 11 and 12 match the constructor positions of
        // privacySettings, time and id, and each bit is cleared when its field is read.
        var mask0 = -1
        var privacySettings: PrivacySettings? = null
        var time: Time? = null
        var id: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for any name not in options. That name and its whole value, including
            // nested objects or arrays, are then skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but null value fails here with the JSON name. An absent name is
                    // caught later, when the object is built.
                    requestId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("requestId",
                            "requestId", reader)
                    
                }
                1 -> {
                    waterfallId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("waterfallId",
                            "waterfallId", reader)
                    
                }
                2 -> {
                    zoneId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("zoneId", "zoneId", reader)
                    
                }
                3 -> {
                    configId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("configId", "configId", reader)
                    
                }
                4 -> {
                    // The error reports the property name connectionType together with the JSON
                    // name "connection".
                    connectionType = networkTypeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("connectionType", "connection", reader)
                    
                }
                5 -> {
                    // Unlike the other branches, this one and the next store a JSON null as-is and
                    // leave mask0 unchanged, since an absent value simply stays null.
                    adNetwork = adNetworkAdapter.fromJson(reader)
                    
                }
                6 -> {
                    subNetwork = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    requestResponseLatency = timeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("requestResponseLatency", "requestResponseLatency", reader)
                    
                }
                8 -> {
                    deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("deviceTimeInfo", "deviceTimeInfo", reader)
                    
                }
                9 -> {
                    completionState = completionStateAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("completionState", "completionState", reader)
                    
                }
                10 -> {
                    privacySettings = privacySettingsAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("privacySettings", "privacySettings", reader)
                    // Clearing bit 10 tells the defaults constructor to use the value read here
                    // rather than its default.
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    time = timeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("time",
                            "time", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    id = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id",
                            reader)
                    mask0 = mask0 and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffe3ff is -1 with bits 0x400, 0x800 and 0x1000 cleared, so the two are equal only
        // when all three defaulted fields were read. For example, an object with no "time" leaves
        // 0x800 set, mask0 becomes 0xffffebff, and control goes to the reflective branch. The
        // casts in the direct call cannot fail, because a read value is never null.
        if (mask0 == 0xffffe3ff.toInt()) {
            // Every property with a default value was present: call the constructor directly.
            return Impression.Closed(
                requestId = requestId ?: throw JsonErrors.missingProperty("requestId", "requestId", reader),
                waterfallId = waterfallId ?: throw JsonErrors.missingProperty("waterfallId", "waterfallId", reader),
                zoneId = zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId", reader),
                configId = configId ?: throw JsonErrors.missingProperty("configId", "configId", reader),
                connectionType = connectionType ?: throw JsonErrors.missingProperty("connectionType", "connection", reader),
                adapter = adNetwork,
                adapterName = subNetwork,
                requestResponseLatency = requestResponseLatency ?: throw JsonErrors.missingProperty("requestResponseLatency", "requestResponseLatency", reader),
                deviceTimeInfo = deviceTimeInfo ?: throw JsonErrors.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader),
                completionState = completionState ?: throw JsonErrors.missingProperty("completionState", "completionState", reader),
                privacySettings = privacySettings as PrivacySettings,
                time = time as Time,
                id = id as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor:
            @Suppress("UNCHECKED_CAST")
            val localConstructor:
                    Constructor<Impression.Closed> = this.constructorRef ?:
                    Impression.Closed::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, NetworkType2::class.java,
                            AdNetwork.Name::class.java, String::class.java, Time::class.java,
                            DeviceTimeInfo::class.java, AdCompletionState::class.java,
                            PrivacySettings::class.java, Time::class.java, String::class.java,
                            Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask, then a null marker. In
            // the defaults constructor each set bit makes the matching parameter take its default,
            // and for those fields the null passed here is ignored.
            return localConstructor.newInstance(
                    requestId ?: throw JsonErrors.missingProperty("requestId", "requestId", reader),
                    waterfallId ?: throw JsonErrors.missingProperty("waterfallId", "waterfallId",
                    reader),
                    zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId", reader),
                    configId ?: throw JsonErrors.missingProperty("configId", "configId", reader),
                    connectionType ?: throw JsonErrors.missingProperty("connectionType", "connection",
                    reader),
                    adNetwork,
                    subNetwork,
                    requestResponseLatency ?: throw JsonErrors.missingProperty("requestResponseLatency",
                    "requestResponseLatency", reader),
                    deviceTimeInfo ?: throw JsonErrors.missingProperty("deviceTimeInfo", "deviceTimeInfo",
                    reader),
                    completionState ?: throw JsonErrors.missingProperty("completionState",
                    "completionState", reader),
                    privacySettings,
                    time,
                    id,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Rejects a null value outright; callers that need to write null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Impression.Closed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field is written on each call, even when it still holds its constructor default,
        // so the output always has all thirteen names in this order.
        writer.name("requestId")
        stringAdapter.toJson(writer, value_.requestId)

        writer.name("waterfallId")
        stringAdapter.toJson(writer, value_.waterfallId)

        writer.name("zoneId")
        stringAdapter.toJson(writer, value_.zoneId)

        writer.name("configId")
        stringAdapter.toJson(writer, value_.configId)

        // Written as "connection" to match the name fromJson reads at index 4.
        writer.name("connection")
        networkTypeAdapter.toJson(writer, value_.connectionType)

        writer.name("adNetwork")
        adNetworkAdapter.toJson(writer, value_.adapter)

        writer.name("subNetwork")
        // A null adapterName is written through the nullable adapter as a JSON null rather than
        // being left out.
        nullableStringAdapter.toJson(writer, value_.adapterName)

        writer.name("requestResponseLatency")
        timeAdapter.toJson(writer, value_.requestResponseLatency)

        writer.name("deviceTimeInfo")
        deviceTimeInfoAdapter.toJson(writer, value_.deviceTimeInfo)

        writer.name("completionState")
        completionStateAdapter.toJson(writer, value_.completionState)

        writer.name("privacySettings")
        privacySettingsAdapter.toJson(writer, value_.privacySettings)

        writer.name("time")
        // Shares timeAdapter with requestResponseLatency, so both durations are written in the
        // same JSON form.
        timeAdapter.toJson(writer, value_.time)

        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.endObject()
    }
}
