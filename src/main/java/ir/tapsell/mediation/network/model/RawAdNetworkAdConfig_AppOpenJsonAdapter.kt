/*
 * Reads and writes `RawAdNetworkAdConfig.AppOpen` as a JSON object with five keys. Strings,
 * durations and options are handed to adapters taken from the supplied `Moshi`. `fromJson`
 * collects fields by name and rejects JSON nulls. After the object closes, it checks that the four
 * required fields are present. If `options` was present, it calls the primary constructor;
 * otherwise it calls a default-argument constructor found by reflection and cached in
 * `constructorRef`, so Kotlin's `AppOpenOptions` default applies. `toJson` always writes all five
 * keys in a fixed order.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util.Duration as Time
import ir.tapsell.mediation.adnetwork.AdOptions
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonErrors

/**
 * JSON adapter for [RawAdNetworkAdConfig.AppOpen].
 */
class RawAdNetworkAdConfig_AppOpenJsonAdapter(moshi: Moshi) :
  JsonAdapter<RawAdNetworkAdConfig.AppOpen>() {

  /**
   * This is set after the first lookup in `fromJson`'s else branch. It is volatile so that other
   * threads see the cached constructor. If two threads race, each just repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RawAdNetworkAdConfig.AppOpen>? = null

  /**
   * The list order fixes the indices that `selectName` returns: `adNetwork` is 0 and `options` is
   * 4. A name not in the list gives -1.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("adNetwork", "zoneId", "gapTime", "timeout", "options")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adNetwork")

  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
      "gapTime")

  private val optionsAdapter: JsonAdapter<AdOptions> = moshi.adapter(AdOptions::class.java,
      emptySet(), "options")

  override fun fromJson(reader: JsonReader): RawAdNetworkAdConfig.AppOpen {
    // Bit 4 is cleared once "options" has been read.
    var mask0 = -1
    var adNetwork: String? = null
    var zoneId: String? = null
    var gapTime: Time? = null
    var timeout: Time? = null
    var options_: AdOptions? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice in the object, the later value overwrites the earlier one, because
      // each branch simply reassigns its variable.
      when (reader.selectName(this.options)) {
        0 -> adNetwork = stringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("adNetwork", "adNetwork", reader)
        1 -> zoneId = stringAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("zoneId", "zoneId", reader)
        2 -> gapTime = timeAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("gapTime", "gapTime", reader)
        3 -> timeout = timeAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("timeout", "timeout", reader)
        4 -> {
          options_ = optionsAdapter.fromJson(reader)
              ?: throw JsonErrors.unexpectedNull("options_", "options", reader)
          // -17 is -1 with the 16 bit cleared (binary ...11101111). This tells the default
          // constructor not to substitute a value for `options`.
          mask0 = -17
        }
        -1 -> {
          // Unknown name; skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    val result: RawAdNetworkAdConfig.AppOpen
    // `mask0` can only be -1 or -17, so this test asks whether `options` appeared. In that case
    // `options_` is non-null, because a JSON null there would already have thrown.
    if (mask0 == -17) {
      result = RawAdNetworkAdConfig.AppOpen(
          adNetwork = adNetwork ?: throw JsonErrors.missingProperty("adNetwork", "adNetwork", reader),
          zoneId = zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId", reader),
          gapTime = gapTime ?: throw JsonErrors.missingProperty("gapTime", "gapTime", reader),
          timeout = timeout ?: throw JsonErrors.missingProperty("timeout", "timeout", reader),
          options = options_ as AdOptions
      )
    } else {
      // Options missing: let the synthetic default constructor supply the default value.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RawAdNetworkAdConfig.AppOpen> = this.constructorRef
          ?: RawAdNetworkAdConfig.AppOpen::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Time::class.java, Time::class.java, AdOptions::class.java,
              Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // With bit 4 set, the constructor ignores the null passed for `options` and uses
      // `AppOpenOptions` instead. Bits 0–3 are also set in -1, but they are ignored because those
      // parameters have no defaults. The trailing null fills the marker parameter.
      result = localConstructor.newInstance(
          adNetwork ?: throw JsonErrors.missingProperty("adNetwork", "adNetwork", reader),
          zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId", reader),
          gapTime ?: throw JsonErrors.missingProperty("gapTime", "gapTime", reader),
          timeout ?: throw JsonErrors.missingProperty("timeout", "timeout", reader),
          options_,
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: RawAdNetworkAdConfig.AppOpen?) {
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
    // `options` is written even when it equals the default. The output therefore always has all
    // five keys, and reading it back takes the primary-constructor path.
    optionsAdapter.toJson(writer, value_.options)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(RawAdNetworkAdConfig.AppOpen)"
  }
}
