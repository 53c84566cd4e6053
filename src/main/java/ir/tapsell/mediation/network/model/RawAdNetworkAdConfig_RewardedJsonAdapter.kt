/*
 * Converts between JSON objects and RawAdNetworkAdConfig.Rewarded with Moshi. fromJson reads the
 * known keys into locals. It throws on an explicit null or a missing required key, and records in
 * a bit mask whether the one defaulted parameter, options, was present. A JSON object without
 * options goes through the reflective defaults constructor, which is cached in constructorRef.
 * toJson writes all five keys in a fixed order.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util.Duration as Time
import ir.tapsell.mediation.adnetwork.AdOptions
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class RawAdNetworkAdConfig_RewardedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RawAdNetworkAdConfig.Rewarded>() {
  /**
   * The key order sets the indexes that selectName returns and that the when branches in fromJson
   * match; a name not in this list yields -1.
   */
  private val readerOptions: JsonReader.Options = JsonReader.Options.of("adNetwork", "zoneId", "gapTime",
      "timeout", "options")

  /**
   * Used for both adNetwork and zoneId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "adNetwork")

  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(), "gapTime")

  private val optionsAdapter: JsonAdapter<AdOptions> = moshi.adapter(AdOptions::class.java, emptySet(),
      "options")

  /**
   * Looked up the first time an object without options is read, then reused; two threads reading
   * at once may each look it up, and either result is kept.
   */
  @Volatile
  private var constructorRef: Constructor<RawAdNetworkAdConfig.Rewarded>? = null

  /**
   * Capacity 51 is the exact length of GeneratedJsonAdapter(RawAdNetworkAdConfig.Rewarded), which
   * is 20 + 1 + 29 + 1 characters.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter")
      append('(')
      append("RawAdNetworkAdConfig.Rewarded")
      append(')')
    }

  public override fun fromJson(reader: JsonReader): RawAdNetworkAdConfig.Rewarded {
    // Provide hard casts to avoid spurious compiler nullability warnings in the rest of the method
    var _mask: Int = -1
    // Each mask bit matches a constructor parameter by position, and a set bit tells the defaults
    // constructor to use that parameter's default, so starting at -1 means every default applies
    // unless a key clears its bit.
    var _adNetwork = null as String?
    var _zoneId = null as String?
    var _gapTime = null as Time?
    var _timeout = null as Time?
    var _options = null as AdOptions?

    reader.beginObject()
    // A key that appears twice keeps its last value, and an explicit null for a known key throws
    // at once rather than at the final checks.
    while (reader.hasNext()) {
      when (reader.selectName(readerOptions)) {
        0 -> {
          _adNetwork = stringAdapter.fromJson(reader) ?: throw
              unexpectedNull("adNetwork", "adNetwork", reader)
        }

        1 -> {
          _zoneId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("zoneId", "zoneId",
              reader)
        }

        2 -> {
          _gapTime = timeAdapter.fromJson(reader) ?: throw unexpectedNull("gapTime", "gapTime",
              reader)
        }

        3 -> {
          _timeout = timeAdapter.fromJson(reader) ?: throw unexpectedNull("timeout", "timeout",
              reader)
        }

        4 -> {
          _options = optionsAdapter.fromJson(reader) ?: throw unexpectedNull("options_", "options",
              reader)
          // options is parameter 4, so this clears bit 0x10 and leaves the mask at 0xffffffef.
          _mask = _mask and 0xffffffef.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Equal only when options was read: JSON with all five keys gives 0xffffffef and the plain
    // constructor, while without options the mask stays -1 and the options default is used.
    if (_mask == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return RawAdNetworkAdConfig.Rewarded(
          adNetwork = _adNetwork ?: throw missingProperty("adNetwork", "adNetwork", reader),
          zoneId = _zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
          gapTime = _gapTime ?: throw missingProperty("gapTime", "gapTime", reader),
          timeout = _timeout ?: throw missingProperty("timeout", "timeout", reader),
          options = _options as AdOptions
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RawAdNetworkAdConfig.Rewarded> =
          this.constructorRef ?: RawAdNetworkAdConfig.Rewarded::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Time::class.java, Time::class.java,
              AdOptions::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot, and the required keys are
      // checked only here, after the whole object has been consumed.
      return localConstructor.newInstance(
          _adNetwork ?: throw missingProperty("adNetwork", "adNetwork", reader),
          _zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
          _gapTime ?: throw missingProperty("gapTime", "gapTime", reader),
          _timeout ?: throw missingProperty("timeout", "timeout", reader),
          _options,
          _mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: RawAdNetworkAdConfig.Rewarded?):
      Unit {
    // A null value is rejected here, so callers that may pass null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adNetwork")
    stringAdapter.toJson(writer, value_.adNetwork)
    writer.name("zoneId")
    stringAdapter.toJson(writer, value_.zoneId)
    writer.name("gapTime")
    timeAdapter.toJson(writer, value_.gapTime)
    writer.name("timeout")
    timeAdapter.toJson(writer, value_.timeout)
    writer.name("options")
    optionsAdapter.toJson(writer, value_.options)
    writer.endObject()
  }
}
