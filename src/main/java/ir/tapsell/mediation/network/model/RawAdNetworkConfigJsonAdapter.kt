/*
 * Converts between JSON objects and RawAdNetworkConfig with Moshi, mapping the JSON key appKey to
 * the key property and appId to id. fromJson collects values in locals and tracks in a bit mask
 * which of the defaulted id and timeout were present. It then calls the plain constructor when
 * both were given, or the cached reflective defaults constructor otherwise. toJson writes all four
 * keys.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util.Duration as Time
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class RawAdNetworkConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RawAdNetworkConfig>() {
  /**
   * Indexes 0 to 3 follow this key order, and the when in fromJson relies on it.
   */
  private val readerOptions: JsonReader.Options = JsonReader.Options.of("name", "appKey", "appId", "timeout")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * A separate adapter because appId may hold null, unlike name and appKey.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(), "timeout")

  /**
   * Looked up on the first object that lacks appId or timeout, then reused.
   */
  @Volatile
  private var constructorRef: Constructor<RawAdNetworkConfig>? = null

  /**
   * 40 is the exact length of GeneratedJsonAdapter(RawAdNetworkConfig).
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter")
      append('(')
      append("RawAdNetworkConfig")
      append(')')
    }

  public override fun fromJson(reader: JsonReader): RawAdNetworkConfig {
    // Provide hard casts to avoid spurious compiler nullability warnings in the rest of the method
    var _mask: Int = -1
    var _name = null as String?
    var _appKey = null as String?
    var _id = null as String?
    var _timeout = null as Time?

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(readerOptions)) {
        0 -> {
          _name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        }

        1 -> {
          _appKey = stringAdapter.fromJson(reader) ?: throw unexpectedNull("key", "appKey", reader)
        }

        2 -> {
          // An explicit null still clears bit 2 (0x4), so an explicit null and an absent appId
          // both end with id null.
          _id = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0xfffffffb.toInt()
        }

        3 -> {
          _timeout = timeAdapter.fromJson(reader) ?: throw unexpectedNull("timeout", "timeout",
              reader)
          // timeout is parameter 3, so clearing 0x8 after 0x4 leaves 0xfffffff3.
          _mask = _mask and 0xfffffff7.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Example: JSON with name, appKey and appId but no timeout gives 0xfffffffb, so the defaults
    // constructor runs with bit 3 set and timeout takes its declared default.
    if (_mask == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return RawAdNetworkConfig(
          name = _name ?: throw missingProperty("name", "name", reader),
          key = _appKey ?: throw missingProperty("key", "appKey", reader),
          id = _id,
          timeout = _timeout as Time
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RawAdNetworkConfig> =
          this.constructorRef ?: RawAdNetworkConfig::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, Time::class.java,
              Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // _timeout may still be null here; with its mask bit set, the defaults constructor uses the
      // declared default in its place.
      return localConstructor.newInstance(
          _name ?: throw missingProperty("name", "name", reader),
          _appKey ?: throw missingProperty("key", "appKey", reader),
          _id,
          _timeout,
          _mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: RawAdNetworkConfig?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("appKey")
    stringAdapter.toJson(writer, value_.key)
    writer.name("appId")
    // appId goes through the nullable adapter, so a null id is handed to the writer as a JSON
    // null.
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("timeout")
    timeAdapter.toJson(writer, value_.timeout)
    writer.endObject()
  }
}
