/*
 * Converts a Report.Fill to and from a JSON object with Moshi. Each field is read or written by a
 * delegate adapter that the constructor gets once from the supplied Moshi instance. fromJson
 * matches keys against a fixed list of names and keeps each value in a local variable. It then
 * builds the result either by a direct constructor call or by a cached reflective call that lets
 * Kotlin fill in the defaults for privacySettings, time and id. toJson always writes all fourteen
 * keys in one fixed order.
 */
package ir.tapsell.mediation.report

import app.report.FillStatus as AdFillStatus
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
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import system.info.NetworkType2
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Holds no per-call state, so one instance can serve many reads and writes; the only mutable field
 * is the cached constructor.
 */
class Report_FillJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Report.Fill>() {
  /**
   * The position of each name is the index that selectName returns, so the branches in fromJson
   * depend on this order. For example "connection" is 3 and "id" is 13. Reordering or inserting a
   * name without renumbering the branches would store values in the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId", "zoneId",
      "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency",
      "waterfallId", "response", "result", "deviceTimeInfo", "privacySettings", "time", "id")

  /**
   * Reused for every non-null String field: requestId, zoneId, configId, waterfallId and id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestId")

  /**
   * Reads and writes the property connectionType, which appears in JSON under the key
   * "connection".
   */
  private val networkTypeAdapter: JsonAdapter<NetworkType2> =
      moshi.adapter(NetworkType2::class.java, emptySet(), "connectionType")

  private val adNetworkAdapter: JsonAdapter<AdNetwork.Name?> =
      moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

  private val subNetworkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subNetwork")

  /**
   * Shared by requestResponseLatency and time, which both have the Time type.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
      "requestResponseLatency")

  /**
   * A parameterized List<AdNetworkFillResponse> type is used so that each element goes through the
   * element adapter. The property fillResponse appears in JSON under "response".
   */
  private val fillResponseAdapter: JsonAdapter<List<AdNetworkFillResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdNetworkFillResponse::class.java), emptySet(), "fillResponse")

  private val fillResultAdapter: JsonAdapter<AdFillStatus> =
      moshi.adapter(AdFillStatus::class.java, emptySet(), "result")

  private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> =
      moshi.adapter(DeviceTimeInfo::class.java, emptySet(), "deviceTimeInfo")

  private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
      moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

  /**
   * The defaults constructor is looked up on first need and then reused. Volatile makes a stored
   * reference visible to other threads. Two threads that race may each look it up, and both find
   * the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Report.Fill>? = null

  /**
   * A null from a delegate for a required field throws at once with the property name and the JSON
   * name. A required key that never appears throws missingProperty only after the whole object has
   * been read.
   */
  override fun fromJson(reader: JsonReader): Report.Fill {
    var requestId: String? = null
    var zoneId: String? = null
    var configId: String? = null
    var connectionType: NetworkType2? = null
    var adNetwork: AdNetwork.Name? = null
    var subNetwork: String? = null
    var requestResponseLatency: Time? = null
    var waterfallId: String? = null
    var fillResponse: List<AdNetworkFillResponse>? = null
    var result: AdFillStatus? = null
    var deviceTimeInfo: DeviceTimeInfo? = null
    var privacySettings: PrivacySettings? = null
    var time: Time? = null
    var id: String? = null
    // One bit per constructor parameter, with all bits set at the start. Reading privacySettings,
    // time or id clears bits 11, 12 and 13. In the synthetic constructor a set bit means "use the
    // default value".
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears more than once, the last value read wins, and its mask bit is simply
      // cleared again.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed together with their values, so extra fields in the input are
          // ignored rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          requestId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("requestId",
            "requestId", reader)
        }
        1 -> {
          zoneId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("zoneId", "zoneId",
            reader)
        }
        2 -> {
          configId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("configId",
            "configId", reader)
        }
        3 -> {
          connectionType = networkTypeAdapter.fromJson(reader) ?: throw
              unexpectedNull("connectionType", "connection", reader)
        }
        4 -> {
          // adNetwork and subNetwork have no null check, so an explicit JSON null or an absent key
          // both leave them null.
          adNetwork = adNetworkAdapter.fromJson(reader)
        }
        5 -> {
          subNetwork = subNetworkAdapter.fromJson(reader)
        }
        6 -> {
          requestResponseLatency = timeAdapter.fromJson(reader) ?: throw
              unexpectedNull("requestResponseLatency", "requestResponseLatency", reader)
        }
        7 -> {
          waterfallId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("waterfallId",
            "waterfallId", reader)
        }
        8 -> {
          fillResponse = fillResponseAdapter.fromJson(reader) ?: throw unexpectedNull("fillResponse",
            "response", reader)
        }
        9 -> {
          result = fillResultAdapter.fromJson(reader) ?: throw unexpectedNull("result", "result",
            reader)
        }
        10 -> {
          deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader) ?: throw
              unexpectedNull("deviceTimeInfo", "deviceTimeInfo", reader)
        }
        11 -> {
          privacySettings = privacySettingsAdapter.fromJson(reader) ?: throw
              unexpectedNull("privacySettings", "privacySettings", reader)
          // Clearing the bit is what keeps privacySettings out of the constructor's default
          // handling; the other two defaulted fields do the same below.
          mask = mask and (1 shl 11).inv()
        }
        12 -> {
          time = timeAdapter.fromJson(reader) ?: throw unexpectedNull("time", "time", reader)
          mask = mask and (1 shl 12).inv()
        }
        13 -> {
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          mask = mask and (1 shl 13).inv()
        }
      }
    }
    reader.endObject()
    // -1 with bits 11, 12 and 13 cleared is 0xffffffff and not 0x3800, which gives 0xffffc7ff.
    // This path is taken only when all three defaulted fields were read. That is why the later
    // casts to non-null types cannot meet a null.
    if (mask == 0xffffc7ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Report.Fill(
          requestId = requestId ?: throw missingProperty("requestId", "requestId", reader),
          zoneId = zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
          configId = configId ?: throw missingProperty("configId", "configId", reader),
          connectionType = connectionType ?: throw missingProperty("connectionType", "connection",
              reader),
          adapter = adNetwork,
          adapterName = subNetwork,
          requestResponseLatency = requestResponseLatency ?: throw
              missingProperty("requestResponseLatency", "requestResponseLatency", reader),
          waterfallId = waterfallId ?: throw missingProperty("waterfallId", "waterfallId", reader),
          fillResponse = fillResponse ?: throw missingProperty("fillResponse", "response", reader),
          result = result ?: throw missingProperty("result", "result", reader),
          deviceTimeInfo = deviceTimeInfo ?: throw missingProperty("deviceTimeInfo",
              "deviceTimeInfo", reader),
          privacySettings = privacySettings as PrivacySettings,
          time = time as Time,
          id = id as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Report.Fill> = this.constructorRef ?:
          Report.Fill::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, NetworkType2::class.java, AdNetwork.Name::class.java, String::class.java, Time::class.java, String::class.java, List::class.java, AdFillStatus::class.java, DeviceTimeInfo::class.java, PrivacySettings::class.java, Time::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // The arguments follow the declared parameter order, then the mask, then a null
      // DefaultConstructorMarker. A null privacySettings, time or id here is replaced by its
      // default because its mask bit is still set.
      return localConstructor.newInstance(
          requestId ?: throw missingProperty("requestId", "requestId", reader),
          zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
          configId ?: throw missingProperty("configId", "configId", reader),
          connectionType ?: throw missingProperty("connectionType", "connection", reader),
          adNetwork,
          subNetwork,
          requestResponseLatency ?: throw missingProperty("requestResponseLatency",
              "requestResponseLatency", reader),
          waterfallId ?: throw missingProperty("waterfallId", "waterfallId", reader),
          fillResponse ?: throw missingProperty("fillResponse", "response", reader),
          result ?: throw missingProperty("result", "result", reader),
          deviceTimeInfo ?: throw missingProperty("deviceTimeInfo", "deviceTimeInfo", reader),
          privacySettings,
          time,
          id,
          mask,
          null
      )
    }
  }

  /**
   * Only a null top-level value is rejected here. A null adNetwork or subNetwork is passed on to
   * its delegate adapter, and the key is still written.
   */
  override fun toJson(writer: JsonWriter, value_: Report.Fill?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestId")
    stringAdapter.toJson(writer, value_.requestId)
    writer.name("zoneId")
    stringAdapter.toJson(writer, value_.zoneId)
    writer.name("configId")
    stringAdapter.toJson(writer, value_.configId)
    writer.name("connection")
    networkTypeAdapter.toJson(writer, value_.connectionType)
    writer.name("adNetwork")
    adNetworkAdapter.toJson(writer, value_.adapter)
    writer.name("subNetwork")
    subNetworkAdapter.toJson(writer, value_.adapterName)
    writer.name("requestResponseLatency")
    timeAdapter.toJson(writer, value_.requestResponseLatency)
    writer.name("waterfallId")
    stringAdapter.toJson(writer, value_.waterfallId)
    writer.name("response")
    fillResponseAdapter.toJson(writer, value_.fillResponse)
    writer.name("result")
    fillResultAdapter.toJson(writer, value_.result)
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

  /**
   * The capacity is the exact length of the result. "GeneratedJsonAdapter(" has 21 characters,
   * "Report.Fill" has 11 and ")" has 1, for 33 in total.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Report.Fill").append(')') }
}
