/*
 * Reads and writes AdNetworkConfig as JSON. fromJson walks the object's keys, keeps each known
 * value in a local, and tracks in a bitmask which optional keys appeared. It then calls the
 * constructor directly, or a reflected constructor that applies defaults for the unset bits.
 * toJson writes all four keys in a fixed order.
 */
package ir.tapsell.mediation.adnetwork.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util.Duration as Time
import ir.tapsell.mediation.adnetwork.AdNetwork
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonErrors

public class AdNetworkConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdNetworkConfig>() {
  /**
   * Indices 0 to 3 match the when branches in fromJson, so reordering this list changes which
   * branch handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "appKey", "appId", "timeout")

  private val nameAdapter: JsonAdapter<AdNetwork.Name> = moshi.adapter(AdNetwork.Name::class.java,
      emptySet(), "name")

  private val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val appIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val timeoutAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
      "timeout")

  @Volatile
  private var constructorRef: Constructor<AdNetworkConfig>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AdNetworkConfig").append(')') }

  override fun fromJson(reader: JsonReader): AdNetworkConfig {
    var name: AdNetwork.Name? = null
    var key: String? = null
    var appId: String? = null
    var timeout: Time? = null
    reader.beginObject()
    // All bits start set, and bit 2 (appId) and bit 3 (timeout) are cleared as those keys are
    // read. Any bit left set makes the defaults constructor use that parameter's default.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null for a required key throws here, while a missing key is reported only
          // after the object ends.
          name = nameAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("name", "name",
              reader)
        }
        1 -> {
          key = keyAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("key", "appKey", reader)
        }
        2 -> {
          // An explicit null is accepted and still clears the bit, so it is passed on as given.
          appId = appIdAdapter.fromJson(reader)
          // Clear the default-value bit for appId.
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          timeout = timeoutAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("timeout",
              "timeout", reader)
          // Clear the default-value bit for timeout.
          mask = mask and 0x00000008.inv()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<AdNetworkConfig>?
    // Both optional properties were read, so the primary constructor can be used.
    if (mask == -13) {
      return AdNetworkConfig(
          name = name ?: throw JsonErrors.missingProperty("name", "name", reader),
          key = key ?: throw JsonErrors.missingProperty("key", "appKey", reader),
          id = appId,
          timeout = timeout as Time)
    } else {
      localConstructor = this.constructorRef
      return if (localConstructor == null) {
        // The parameters are the four properties, the Int mask and the marker type; the trailing
        // null below fills the marker slot.
        val localConstructor = AdNetworkConfig::class.java.getDeclaredConstructor(AdNetwork.Name::class.java,
            String::class.java, String::class.java, Time::class.java, kotlin.Int::class.javaPrimitiveType,
            JsonErrors.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
        localConstructor.newInstance(
            name ?: throw JsonErrors.missingProperty("name", "name", reader),
            key ?: throw JsonErrors.missingProperty("key", "appKey", reader),
            appId,
            timeout,
            mask,
            null)
      } else {
        localConstructor.newInstance(
            name ?: throw JsonErrors.missingProperty("name", "name", reader),
            key ?: throw JsonErrors.missingProperty("key", "appKey", reader),
            appId,
            timeout,
            mask,
            null)
      }
    }
  }

  /**
   * A null value throws, so callers must wrap this adapter in nullSafe() to write null. A null id
   * is still handed to appIdAdapter.
   */
  override fun toJson(writer: JsonWriter, value_: AdNetworkConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("appKey")
    keyAdapter.toJson(writer, value_.key)
    writer.name("appId")
    appIdAdapter.toJson(writer, value_.id)
    writer.name("timeout")
    timeoutAdapter.toJson(writer, value_.timeout)
    writer.endObject()
  }
}
