/*
 * Converts Report.Refill to and from a JSON object with Moshi, handing each field to a child
 * adapter fetched from the Moshi instance at construction. fromJson matches keys against a fixed
 * name table and keeps each value in a local. It also tracks in a bit mask which of the three
 * defaultable fields (privacySettings, time, id) appeared. It then builds the object through the
 * plain constructor, or through a reflected constructor that takes the mask and fills in defaults
 * when any of the three is absent. toJson writes all thirteen keys in a fixed order, and some JSON
 * names differ from the property names.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import app.util.Duration as Time

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.time.DeviceTimeInfo

import app.report.FillStatus as AdFillStatus

import com.squareup.moshi.internal.Util as JsonErrors

import system.info.NetworkType2

import java.lang.reflect.Constructor

public class Report_RefillJsonAdapter(moshi: Moshi) : JsonAdapter<Report.Refill>() {
    /**
     * Each name's position is the index selectName returns, so this order must match the branch
     * numbers in fromJson; reordering or inserting a name shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("requestId", "zoneId",
            "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency",
            "response", "result", "deviceTimeInfo", "privacySettings", "time", "id")

    /**
     * Shared by requestId, zoneId, configId and id, since all four are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "requestId")

    private val connectionTypeAdapter: JsonAdapter<NetworkType2> =
            moshi.adapter(NetworkType2::class.java, emptySet(), "connectionType")

    private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> =
            moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

    private val subNetworkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "subNetwork")

    /**
     * Also used for the time field, as both values are Time.
     */
    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
            "requestResponseLatency")

    /**
     * The element type is spelled out with Types.newParameterizedType so Moshi resolves an adapter
     * for List<AdNetworkFillResponse> rather than a raw List.
     */
    private val fillResponseAdapter: JsonAdapter<List<AdNetworkFillResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    AdNetworkFillResponse::class.java), emptySet(), "fillResponse")

    private val resultAdapter: JsonAdapter<AdFillStatus> = moshi.adapter(AdFillStatus::class.java,
            emptySet(), "result")

    private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> =
            moshi.adapter(DeviceTimeInfo::class.java, emptySet(), "deviceTimeInfo")

    private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
            moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

    @Volatile
    private var constructorRef: Constructor<Report.Refill>? = null

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter").append('(').append("Report.Refill").append(')') }

    override fun fromJson(reader: JsonReader): Report.Refill {
        var requestId: String? = null
        var zoneId: String? = null
        var configId: String? = null
        var connectionType: NetworkType2? = null
        var adNetwork: AdNetwork.Name? = null
        var subNetwork: String? = null
        var requestResponseLatency: Time? = null
        var fillResponse: List<AdNetworkFillResponse>? = null
        var result: AdFillStatus? = null
        var deviceTimeInfo: DeviceTimeInfo? = null
        var privacySettings: PrivacySettings? = null
        var time: Time? = null
        var id: String? = null
        // Every bit starts set; reading privacySettings, time or id clears bit 10, 11 or 12,
        // matching their parameter positions, so a bit still set means that parameter takes its
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their value so the reader stays
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a null value fails at once; a key that is absent is only
                    // caught after the object ends.
                    requestId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("requestId",
                            "requestId", reader)
                }
                1 -> {
                    zoneId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("zoneId", "zoneId",
                            reader)
                }
                2 -> {
                    configId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("configId",
                            "configId", reader)
                }
                3 -> {
                    connectionType = connectionTypeAdapter.fromJson(reader) ?:
                            throw JsonErrors.unexpectedNull("connectionType", "connection", reader)
                }
                4 -> {
                    // adNetwork and subNetwork accept null and have no presence check, so they may
                    // stay null.
                    adNetwork = adNetworkAdapter.fromJson(reader)
                }
                5 -> {
                    subNetwork = subNetworkAdapter.fromJson(reader)
                }
                6 -> {
                    requestResponseLatency = timeAdapter.fromJson(reader) ?:
                            throw JsonErrors.unexpectedNull("requestResponseLatency", "requestResponseLatency", reader)
                }
                7 -> {
                    fillResponse = fillResponseAdapter.fromJson(reader) ?:
                            throw JsonErrors.unexpectedNull("fillResponse", "response", reader)
                }
                8 -> {
                    result = resultAdapter.fromJson(reader) ?:
                            throw JsonErrors.unexpectedNull("result", "result", reader)
                }
                9 -> {
                    deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader) ?:
                            throw JsonErrors.unexpectedNull("deviceTimeInfo", "deviceTimeInfo", reader)
                }
                10 -> {
                    privacySettings = privacySettingsAdapter.fromJson(reader) ?:
                            throw JsonErrors.unexpectedNull("privacySettings", "privacySettings", reader)
                    // An explicit null still fails above, so only a missing key leaves bit 10 set
                    // for the default.
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    time = timeAdapter.fromJson(reader) ?:
                            throw JsonErrors.unexpectedNull("time", "time", reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    id = stringAdapter.fromJson(reader) ?:
                            throw JsonErrors.unexpectedNull("id", "id", reader)
                    mask = mask and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffe3ff is -1 with only bits 10, 11 and 12 cleared, so this branch runs only when all
        // three defaultable keys were read, which is what makes the casts below hold.
        if (mask == 0xffffe3ff.toInt()) {
            return Report.Refill(
                    requestId ?: throw JsonErrors.missingProperty("requestId", "requestId", reader),
                    zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId", reader),
                    configId ?: throw JsonErrors.missingProperty("configId", "configId", reader),
                    connectionType ?: throw JsonErrors.missingProperty("connectionType", "connection", reader),
                    adNetwork,
                    subNetwork,
                    requestResponseLatency ?: throw JsonErrors.missingProperty("requestResponseLatency",
                            "requestResponseLatency", reader),
                    fillResponse ?: throw JsonErrors.missingProperty("fillResponse", "response", reader),
                    result ?: throw JsonErrors.missingProperty("result", "result", reader),
                    deviceTimeInfo ?: throw JsonErrors.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader),
                    privacySettings as PrivacySettings,
                    time as Time,
                    id as String
            )
        } else {
            // Reflection finds the constructor taking the thirteen values plus an Int mask and a
            // marker argument; the lookup happens once and is cached in constructorRef.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Report.Refill> = this.constructorRef ?:
                    Report.Refill::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, NetworkType2::class.java, AdNetwork.Name::class.java,
                    String::class.java, Time::class.java, List::class.java, AdFillStatus::class.java,
                    DeviceTimeInfo::class.java, PrivacySettings::class.java, Time::class.java,
                    String::class.java, Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Example: an object with privacySettings but no time or id leaves mask at 0xfffffbff,
            // so bits 11 and 12 make the constructor use its own defaults for time and id and
            // ignore the nulls passed for them. Absent required fields still throw missingProperty
            // here.
            return localConstructor.newInstance(
                    requestId ?: throw JsonErrors.missingProperty("requestId", "requestId", reader),
                    zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId", reader),
                    configId ?: throw JsonErrors.missingProperty("configId", "configId", reader),
                    connectionType ?: throw JsonErrors.missingProperty("connectionType", "connection", reader),
                    adNetwork,
                    subNetwork,
                    requestResponseLatency ?: throw JsonErrors.missingProperty("requestResponseLatency",
                            "requestResponseLatency", reader),
                    fillResponse ?: throw JsonErrors.missingProperty("fillResponse", "response", reader),
                    result ?: throw JsonErrors.missingProperty("result", "result", reader),
                    deviceTimeInfo ?: throw JsonErrors.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader),
                    privacySettings,
                    time,
                    id,
                    mask,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Every key is written, even when adNetwork or subNetwork is null, leaving how null is written
     * to their child adapters.
     */
    override fun toJson(writer: JsonWriter, value: Report.Refill?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value.requestId)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value.zoneId)
        writer.name("configId")
        stringAdapter.toJson(writer, value.configId)
        // The key "connection" must stay the same as the one fromJson reads into connectionType,
        // or values written here would not read back.
        writer.name("connection")
        connectionTypeAdapter.toJson(writer, value.connectionType)
        writer.name("adNetwork")
        // The adapter and adapterName properties feed the "adNetwork" and "subNetwork" keys, which
        // fromJson passes back as the fifth and sixth constructor arguments.
        adNetworkAdapter.toJson(writer, value.adapter)
        writer.name("subNetwork")
        subNetworkAdapter.toJson(writer, value.adapterName)
        writer.name("requestResponseLatency")
        timeAdapter.toJson(writer, value.requestResponseLatency)
        // fillResponse goes under "response", the name at index 7 of the options table.
        writer.name("response")
        fillResponseAdapter.toJson(writer, value.fillResponse)
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.name("deviceTimeInfo")
        deviceTimeInfoAdapter.toJson(writer, value.deviceTimeInfo)
        writer.name("privacySettings")
        privacySettingsAdapter.toJson(writer, value.privacySettings)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
