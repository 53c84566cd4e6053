/*
 * Converts Report.Impression.Clicked objects to and from JSON through Moshi. fromJson reads each
 * known key into a local nullable slot. It fails on a missing or null required value, and it
 * records in an int bit mask which of the three trailing parameters that have defaults were
 * present. If all three were present it calls the constructor directly; otherwise it calls the
 * synthetic defaults constructor by reflection and caches that constructor in constructorRef.
 * toJson writes all twelve keys in one fixed order, and three keys differ from their property
 * names: "connection", "adNetwork" and "subNetwork".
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

import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.time.DeviceTimeInfo

import system.info.NetworkType2 as NetworkType

import java.lang.reflect.Constructor

public class Report_Impression_ClickedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Report.Impression.Clicked>() {
  /**
   * The position of each name in this list is the index that selectName returns, so the when
   * branches in fromJson depend on this order. JSON "connection" fills connectionType, "adNetwork"
   * fills adapter and "subNetwork" fills adapterName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId",
      "waterfallId", "zoneId", "configId", "connection", "adNetwork", "subNetwork",
      "requestResponseLatency", "deviceTimeInfo", "privacySettings", "time",
      "id")

  /**
   * One String adapter serves requestId, waterfallId, zoneId, configId and id; the name string
   * only labels the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestId")

  private val networkTypeAdapter: JsonAdapter<NetworkType> =
      moshi.adapter(NetworkType::class.java, emptySet(), "connectionType")

  private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> = moshi.adapter(AdNetwork.Name::class.java,
      emptySet(), "adNetwork")

  /**
   * Typed String? so that a JSON null for subNetwork is stored as null instead of being rejected.
   */
  private val subNetworkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subNetwork")

  /**
   * Shared by requestResponseLatency and time, which are both Time values.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
      "requestResponseLatency")

  private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> =
      moshi.adapter(DeviceTimeInfo::class.java, emptySet(), "deviceTimeInfo")

  private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
      moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

  @Volatile
  private var constructorRef:
      Constructor<Report.Impression.Clicked>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Report.Impression.Clicked)"

  /**
   * Keys may arrive in any order, and a repeated key keeps the last value read. An explicit null
   * for a required field throws unexpectedNull at that key. An absent required field throws
   * missingProperty only after the whole object has been read.
   */
  override fun fromJson(reader: JsonReader): Report.Impression.Clicked {
      var requestId_: String? = null
      var waterfallId_: String? = null
      var zoneId_: String? = null
      var configId_: String? = null
      var connectionType_: NetworkType? = null
      var adNetwork_: AdNetwork.Name? = null
      var subNetwork_: String? = null
      var requestResponseLatency_: Time? = null
      var deviceTimeInfo_: DeviceTimeInfo? = null
      var privacySettings_: PrivacySettings? = null
      var time_: Time? = null
      var id_: String? = null
      reader.beginObject()
      // Starts with every bit set. Bits 9, 10 and 11 match the parameter positions of
      // privacySettings, time and id, and each bit is cleared when its key is read.
      var mask0 = -1
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              -1 -> {
                  // Unknown keys are consumed together with their values and ignored.
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  requestId_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("requestId",
                      "requestId", reader)
              }
              1 -> {
                  waterfallId_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("waterfallId",
                      "waterfallId", reader)
              }
              2 -> {
                  zoneId_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("zoneId",
                      "zoneId", reader)
              }
              3 -> {
                  configId_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("configId",
                      "configId", reader)
              }
              4 -> {
                  connectionType_ = networkTypeAdapter.fromJson(reader)
                      ?: throw unexpectedNull("connectionType", "connection", reader)
              }
              5 -> {
                  // adNetwork and subNetwork are optional: they have no null check and no mask
                  // bit, so if they are absent they reach the constructor as null.
                  adNetwork_ = adNetworkAdapter.fromJson(reader)
              }
              6 -> {
                  subNetwork_ = subNetworkAdapter.fromJson(reader)
              }
              7 -> {
                  requestResponseLatency_ = timeAdapter.fromJson(reader)
                      ?: throw unexpectedNull("requestResponseLatency", "requestResponseLatency",
                          reader)
              }
              8 -> {
                  deviceTimeInfo_ = deviceTimeInfoAdapter.fromJson(reader)
                      ?: throw unexpectedNull("deviceTimeInfo", "deviceTimeInfo", reader)
              }
              9 -> {
                  privacySettings_ = privacySettingsAdapter.fromJson(reader)
                      ?: throw unexpectedNull("privacySettings", "privacySettings", reader)
                  // Clears bit 9 (0x200). Reading time clears bit 10 (0x400) and reading id clears
                  // bit 11 (0x800).
                  mask0 = mask0 and 0xFFFFFDFF.toInt()
              }
              10 -> {
                  time_ = timeAdapter.fromJson(reader) ?: throw unexpectedNull("time", "time",
                      reader)
                  mask0 = mask0 and 0xFFFFFBFF.toInt()
              }
              11 -> {
                  id_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                  mask0 = mask0 and 0xFFFFF7FF.toInt()
              }
          }
      }
      reader.endObject()
      // 0xFFFFF1FF is -1 with bits 9 to 11 cleared, so it matches only when privacySettings, time
      // and id were all read. For example, if only time is absent, mask0 is 0xFFFFF5FF. That value
      // goes to the else branch, where the still-set bit 10 makes the constructor use time's
      // default.
      return if (mask0 == 0xFFFFF1FF.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          Report.Impression.Clicked(
              requestId = requestId_ ?: throw missingProperty("requestId", "requestId", reader),
              waterfallId = waterfallId_ ?: throw missingProperty("waterfallId", "waterfallId",
                  reader),
              zoneId = zoneId_ ?: throw missingProperty("zoneId", "zoneId", reader),
              configId = configId_ ?: throw missingProperty("configId", "configId", reader),
              connectionType = connectionType_ ?: throw missingProperty("connectionType",
                  "connection", reader),
              adapter = adNetwork_,
              adapterName = subNetwork_,
              requestResponseLatency = requestResponseLatency_ ?: throw
                  missingProperty("requestResponseLatency", "requestResponseLatency", reader),
              deviceTimeInfo = deviceTimeInfo_ ?: throw missingProperty("deviceTimeInfo",
                  "deviceTimeInfo", reader),
              privacySettings = privacySettings_ as PrivacySettings,
              time = time_ as Time,
              id = id_ as String
          )
      } else {
          // Reflectively invoke the synthetic defaults constructor
          @Suppress("UNCHECKED_CAST")
          val localConstructor: Constructor<Report.Impression.Clicked> =
              this.constructorRef ?: Report.Impression.Clicked::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, String::class.java, String::class.java,
              NetworkType::class.java, AdNetwork.Name::class.java, String::class.java, Time::class.java,
              DeviceTimeInfo::class.java, PrivacySettings::class.java, Time::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
          // The values take the declared parameter order. Absent defaulted fields are passed as
          // null, and the set bits in mask0 select their defaults. The final null fills the
          // DEFAULT_CONSTRUCTOR_MARKER parameter.
          localConstructor.newInstance(
              requestId_ ?: throw missingProperty("requestId", "requestId", reader),
              waterfallId_ ?: throw missingProperty("waterfallId", "waterfallId", reader),
              zoneId_ ?: throw missingProperty("zoneId", "zoneId", reader),
              configId_ ?: throw missingProperty("configId", "configId", reader),
              connectionType_ ?: throw missingProperty("connectionType", "connection", reader),
              adNetwork_,
              subNetwork_,
              requestResponseLatency_ ?: throw missingProperty("requestResponseLatency",
                  "requestResponseLatency", reader),
              deviceTimeInfo_ ?: throw missingProperty("deviceTimeInfo", "deviceTimeInfo",
                  reader),
              privacySettings_,
              time_,
              id_,
              mask0,
              null
          )
      }
  }

  /**
   * Rejects a null value; callers that need null output must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, `value`: Report.Impression.Clicked?) {
      if (`value` == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Every key is written on each call, using the same JSON names that options reads, so
      // fromJson can read this output back.
      writer.beginObject()
      writer.name("requestId")
      stringAdapter.toJson(writer, `value`.requestId)
      writer.name("waterfallId")
      stringAdapter.toJson(writer, `value`.waterfallId)
      writer.name("zoneId")
      stringAdapter.toJson(writer, `value`.zoneId)
      writer.name("configId")
      stringAdapter.toJson(writer, `value`.configId)
      writer.name("connection")
      networkTypeAdapter.toJson(writer, `value`.connectionType)
      writer.name("adNetwork")
      adNetworkAdapter.toJson(writer, `value`.adapter)
      writer.name("subNetwork")
      subNetworkAdapter.toJson(writer, `value`.adapterName)
      writer.name("requestResponseLatency")
      timeAdapter.toJson(writer, `value`.requestResponseLatency)
      writer.name("deviceTimeInfo")
      deviceTimeInfoAdapter.toJson(writer, `value`.deviceTimeInfo)
      writer.name("privacySettings")
      privacySettingsAdapter.toJson(writer, `value`.privacySettings)
      writer.name("time")
      timeAdapter.toJson(writer, `value`.time)
      writer.name("id")
      stringAdapter.toJson(writer, `value`.id)
      writer.endObject()
  }
}
