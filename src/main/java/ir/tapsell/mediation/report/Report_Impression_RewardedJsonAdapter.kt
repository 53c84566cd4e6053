/*
 * Converts Report.Impression.Rewarded values to and from JSON objects using Moshi. Each field is
 * read and written by a delegate adapter that is fetched once from the Moshi instance when the
 * adapter is built. fromJson reads the fields into locals and records in a bit mask which of the
 * three defaulted fields were present. It then calls the constructor directly, or, if any of those
 * three fields is absent, a defaults constructor found by reflection and cached. toJson writes all
 * twelve keys in a fixed order.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util.Duration as Time
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.time.DeviceTimeInfo
import system.info.NetworkType2
import java.lang.reflect.Constructor

@Suppress(
  "DEPRECATION",
  "ArrayInDataClass",
  "RedundantVisibilityModifier",
  "UNCHECKED_CAST",
  "UnusedImports"
)
class Report_Impression_RewardedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Report.Impression.Rewarded>() {
  /**
   * The position of each key is the index that selectName returns in fromJson. The key
   * "connection" fills the property connectionType.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId", "waterfallId",
      "zoneId", "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency",
      "deviceTimeInfo", "privacySettings", "time", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestId")

  private val connectionTypeAdapter: JsonAdapter<NetworkType2> =
      moshi.adapter(NetworkType2::class.java, emptySet(), "connectionType")

  private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> = moshi.adapter(AdNetwork.Name::class.java,
      emptySet(), "adNetwork")

  private val subNetworkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subNetwork")

  /**
   * One adapter serves both requestResponseLatency and time, since both have the type Time.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
      "requestResponseLatency")

  private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> =
      moshi.adapter(DeviceTimeInfo::class.java, emptySet(), "deviceTimeInfo")

  private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
      moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

  /**
   * Holds the defaults constructor after the first lookup, so later parses that need it skip the
   * reflection call.
   */
  @Volatile
  private var constructorRef: Constructor<Report.Impression.Rewarded>? = null

  /**
   * A required field that is missing or explicitly null throws. adNetwork and subNetwork stay null
   * if absent. privacySettings, time and id fall back to the class defaults when missing.
   */
  override fun fromJson(reader: JsonReader): Report.Impression.Rewarded {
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
    // All bits start set, and a set bit means "use the default". Bits 9, 10 and 11 match
    // constructor parameters privacySettings, time and id, and each is cleared when its key is
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one, and the mask bit stays
      // cleared.
      when (reader.selectName(options)) {
        0 -> requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId",
            "requestId", reader)
        1 -> waterfallId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waterfallId",
            "waterfallId", reader)
        2 -> zoneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId", "zoneId",
            reader)
        3 -> configId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configId",
            "configId", reader)
        4 -> connectionType = connectionTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("connectionType", "connection", reader)
        // No null check here, so a JSON null or a missing key leaves adNetwork null and it is
        // passed through as is.
        5 -> adNetwork = adNetworkAdapter.fromJson(reader)
        6 -> subNetwork = subNetworkAdapter.fromJson(reader)
        7 -> requestResponseLatency = timeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("requestResponseLatency", "requestResponseLatency", reader)
        8 -> deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceTimeInfo", "deviceTimeInfo", reader)
        // 0x200 is bit 9, the position of privacySettings among the constructor parameters.
        9 -> {
          privacySettings = privacySettingsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("privacySettings", "privacySettings", reader)
          // $mask is inverted
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
          // $mask is inverted
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // $mask is inverted
          mask0 = mask0 and 0x00000800.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFF1FF is -1 with bits 9 to 11 cleared, meaning all three defaulted fields were present.
    // If only privacySettings and id arrived, the mask is 0xFFFFF5FF instead, so the reflective
    // path supplies the default for time.
    if (mask0 == 0xFFFFF1FF.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Report.Impression.Rewarded(
          requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
          waterfallId = waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId",
              reader),
          zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
          configId = configId ?: throw Util.missingProperty("configId", "configId", reader),
          connectionType = connectionType ?: throw Util.missingProperty("connectionType",
              "connection", reader),
          adapter = adNetwork,
          adapterName = subNetwork,
          requestResponseLatency = requestResponseLatency ?:
              throw Util.missingProperty("requestResponseLatency", "requestResponseLatency",
              reader),
          deviceTimeInfo = deviceTimeInfo ?: throw Util.missingProperty("deviceTimeInfo",
              "deviceTimeInfo", reader),
          privacySettings = privacySettings as PrivacySettings,
          time = time as Time,
          id = id as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Report.Impression.Rewarded> =
          this.constructorRef ?:
          Report.Impression.Rewarded::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, NetworkType2::class.java,
              AdNetwork.Name::class.java, String::class.java, Time::class.java, DeviceTimeInfo::class.java,
              PrivacySettings::class.java, Time::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
            }
      // Absent defaulted fields are passed as null. The constructor replaces them with defaults
      // wherever the matching mask bit is still set.
      return localConstructor.newInstance(
          requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
          waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
          zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
          configId ?: throw Util.missingProperty("configId", "configId", reader),
          connectionType ?: throw Util.missingProperty("connectionType", "connection", reader),
          adNetwork,
          subNetwork,
          requestResponseLatency ?: throw Util.missingProperty("requestResponseLatency",
              "requestResponseLatency", reader),
          deviceTimeInfo ?: throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader),
          privacySettings,
          time,
          id,
          mask0,
          null // DefaultConstructorMarker
      )
    }
  }

  /**
   * Writes every property, including the nullable adapter and adapterName. Whether a null value is
   * written as an explicit JSON null depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Report.Impression.Rewarded?) {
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
    // The property connectionType is written under the key "connection", the same key fromJson
    // reads. This keeps output and input compatible.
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
    writer.name("privacySettings")
    privacySettingsAdapter.toJson(writer, value.privacySettings)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  /**
   * The initial builder capacity is 48 characters, enough for the fixed text it builds.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("Report.Impression.Rewarded").append(')') }
}
