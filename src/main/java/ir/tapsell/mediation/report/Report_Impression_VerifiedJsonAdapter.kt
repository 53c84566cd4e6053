/*
 * Converts a verified impression report to and from a JSON object with twelve keys, using a
 * separate Moshi adapter for each field type. Reading collects each known key into a local, skips
 * unknown keys, and builds the report once the object is closed. A bit mask records which of the
 * three defaulted fields (privacySettings, time, id) were seen. If all three were seen, the
 * primary constructor is called; otherwise a reflective constructor that takes the mask is looked
 * up once, cached, and used. Writing emits every key in a fixed order.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import app.util.Duration as Time
import system.info.NetworkType2
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.time.DeviceTimeInfo
import java.lang.reflect.Constructor

/**
 * Delegates each field to the adapters below, which are built once from the given Moshi instance
 * when this adapter is created.
 */
internal class Report_Impression_VerifiedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Report.Impression.Verified>() {
  /**
   * The position of each name here is the index that selectName returns, so the branch numbers in
   * fromJson must follow this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId", "waterfallId",
      "zoneId", "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency",
      "deviceTimeInfo", "privacySettings", "time", "id")

  /**
   * Shared by requestId, waterfallId, zoneId, configId and id; a JSON null read through it is
   * rejected by the callers, not by this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestId")

  private val networkTypeAdapter: JsonAdapter<NetworkType2> =
      moshi.adapter(NetworkType2::class.java, emptySet(), "connectionType")

  /**
   * Its result is stored without a null check, so an explicit JSON null for adNetwork is accepted,
   * as it is for subNetwork below.
   */
  private val adNetworkAdapter: JsonAdapter<AdNetwork.Name?> =
      moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

  private val subNetworkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subNetwork")

  /**
   * Serves both requestResponseLatency and time, since both are the same Duration type.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
      "requestResponseLatency")

  private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> =
      moshi.adapter(DeviceTimeInfo::class.java, emptySet(), "deviceTimeInfo")

  private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
      moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

  /**
   * Starts empty and is filled on the first read that needs default values, then reused; two
   * threads racing on that first read may each look it up, and the last write stays.
   */
  @Volatile
  private var constructorRef: Constructor<Report.Impression.Verified>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("Report.Impression.Verified").append(')')
  }

  /**
   * If a key appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): Report.Impression.Verified {
    // Starts with every bit set; only bits 9, 10 and 11 are cleared, one for each defaulted field
    // found.
    var localMask = -1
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
    reader.beginObject()
    while (reader.hasNext()) {
      // Index -1 means the name is not in options, so both the name and its whole value are
      // skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          requestId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("requestId",
              "requestId", reader)
        }
        1 -> {
          waterfallId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("waterfallId",
              "waterfallId", reader)
        }
        2 -> {
          zoneId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("zoneId", "zoneId",
              reader)
        }
        3 -> {
          configId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("configId", "configId",
              reader)
        }
        4 -> {
          // The JSON key is "connection", but the constructor parameter is connectionType, so
          // errors name both.
          connectionType = networkTypeAdapter.fromJson(reader) ?: throw unexpectedNull("connectionType",
              "connection", reader)
        }
        5 -> {
          adNetwork = adNetworkAdapter.fromJson(reader)
        }
        6 -> {
          subNetwork = subNetworkAdapter.fromJson(reader)
        }
        7 -> {
          requestResponseLatency = timeAdapter.fromJson(reader) ?: throw unexpectedNull("requestResponseLatency",
              "requestResponseLatency", reader)
        }
        8 -> {
          deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader) ?: throw unexpectedNull("deviceTimeInfo",
              "deviceTimeInfo", reader)
        }
        9 -> {
          privacySettings = privacySettingsAdapter.fromJson(reader) ?: throw
              unexpectedNull("privacySettings", "privacySettings", reader)
          // Clear bit 9: privacySettings was present, so its default is not used.
          localMask = localMask and 0xfffffdff.toInt()
        }
        10 -> {
          time = timeAdapter.fromJson(reader) ?: throw unexpectedNull("time", "time", reader)
          // Clear bit 10: time was present, so its default is not used.
          localMask = localMask and 0xfffffbff.toInt()
        }
        11 -> {
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          // Clear bit 11: id was present, so its default is not used.
          localMask = localMask and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffff1ff is -1 with bits 9 to 11 cleared. Example: JSON without "time" clears only bits 9
    // and 11, giving 0xfffff5ff, which fails this test, so the reflective path supplies the
    // default for time.
    if (localMask == 0xfffff1ff.toInt()) {
      // All properties with default values were present, so the primary constructor can be used.
      requestId ?: throw missingProperty("requestId", "requestId", reader)
      waterfallId ?: throw missingProperty("waterfallId", "waterfallId", reader)
      zoneId ?: throw missingProperty("zoneId", "zoneId", reader)
      configId ?: throw missingProperty("configId", "configId", reader)
      connectionType ?: throw missingProperty("connectionType", "connection", reader)
      requestResponseLatency ?: throw missingProperty("requestResponseLatency",
          "requestResponseLatency", reader)
      deviceTimeInfo ?: throw missingProperty("deviceTimeInfo", "deviceTimeInfo", reader)
      return Report.Impression.Verified(
          requestId = requestId,
          waterfallId = waterfallId,
          zoneId = zoneId,
          configId = configId,
          connectionType = connectionType,
          adapter = adNetwork,
          adapterName = subNetwork,
          requestResponseLatency = requestResponseLatency,
          deviceTimeInfo = deviceTimeInfo,
          privacySettings = privacySettings as PrivacySettings,
          time = time as Time,
          id = id as String
      )
    } else {
      // The signature lists the twelve field types followed by the int mask and Moshi's marker
      // class, matching the synthetic constructor that Kotlin generates for default arguments.
      val localConstructor: Constructor<Report.Impression.Verified> = this.constructorRef ?:
          Report.Impression.Verified::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java,
          NetworkType2::class.java, AdNetwork.Name::class.java, String::class.java, Time::class.java,
          DeviceTimeInfo::class.java, PrivacySettings::class.java, Time::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Required fields are checked only after the whole object is read, so an absent key fails
      // with missingProperty, while an explicit null already failed with unexpectedNull.
      requestId ?: throw missingProperty("requestId", "requestId", reader)
      waterfallId ?: throw missingProperty("waterfallId", "waterfallId", reader)
      zoneId ?: throw missingProperty("zoneId", "zoneId", reader)
      configId ?: throw missingProperty("configId", "configId", reader)
      connectionType ?: throw missingProperty("connectionType", "connection", reader)
      requestResponseLatency ?: throw missingProperty("requestResponseLatency",
          "requestResponseLatency", reader)
      deviceTimeInfo ?: throw missingProperty("deviceTimeInfo", "deviceTimeInfo", reader)
      // The mask is passed through so that each set bit for a defaulted field makes the
      // constructor use its default, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          requestId,
          waterfallId,
          zoneId,
          configId,
          connectionType,
          adNetwork,
          subNetwork,
          requestResponseLatency,
          deviceTimeInfo,
          privacySettings,
          time,
          id,
          localMask,
          null
      )
    }
  }

  /**
   * Writing cannot handle a null report itself; callers that need to write null must wrap this
   * adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: Report.Impression.Verified?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is always written, including adNetwork and subNetwork when their values are null,
    // so the output shape never depends on the report's contents.
    writer.beginObject()
    writer.name("requestId")
    stringAdapter.toJson(writer, value.requestId)
    writer.name("waterfallId")
    stringAdapter.toJson(writer, value.waterfallId)
    writer.name("zoneId")
    stringAdapter.toJson(writer, value.zoneId)
    writer.name("configId")
    stringAdapter.toJson(writer, value.configId)
    // Written under "connection" to match the key that fromJson reads at index 4.
    writer.name("connection")
    networkTypeAdapter.toJson(writer, value.connectionType)
    writer.name("adNetwork")
    adNetworkAdapter.toJson(writer, value.adapter)
    writer.name("subNetwork")
    // The adapterName property goes out under the key "subNetwork", just as adapter goes out under
    // "adNetwork", so both round-trip through fromJson.
    subNetworkAdapter.toJson(writer, value.adapterName)
    writer.name("requestResponseLatency")
    timeAdapter.toJson(writer, value.requestResponseLatency)
    writer.name("deviceTimeInfo")
    deviceTimeInfoAdapter.toJson(writer, value.deviceTimeInfo)
    writer.name("privacySettings")
    privacySettingsAdapter.toJson(writer, value.privacySettings)
    writer.name("time")
    // Reuses timeAdapter, the same instance that writes requestResponseLatency.
    timeAdapter.toJson(writer, value.time)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
