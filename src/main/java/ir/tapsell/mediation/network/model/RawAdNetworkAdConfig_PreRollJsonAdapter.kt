/*
 * Converts between JSON objects and RawAdNetworkAdConfig.PreRoll for Moshi, using five fixed keys.
 * Its values are decoded and encoded by string, Time and general AdOptions adapters resolved once
 * from the Moshi instance. Only options is tracked in the presence mask. If options was read,
 * fromJson builds the object directly. If not, it calls a cached reflective constructor that lets
 * the class apply its default for options.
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

public class RawAdNetworkAdConfig_PreRollJsonAdapter(moshi: Moshi) :
    JsonAdapter<RawAdNetworkAdConfig.PreRoll>() {
  /**
   * selectName returns the index of a key in this list, so branches 0 to 4 below depend on this
   * exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adNetwork", "zoneId", "gapTime",
      "timeout", "options")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adNetwork")

  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(), "gapTime")

  /**
   * The adapter is resolved for the base AdOptions type, so whatever Moshi registers for that type
   * decides how the options object is read and written.
   */
  private val optionsAdapter: JsonAdapter<AdOptions> = moshi.adapter(AdOptions::class.java,
      emptySet(), "options")

  /**
   * Holds the reflectively found constructor once looked up. Volatile so other threads see the
   * stored reference; a race at first use only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RawAdNetworkAdConfig.PreRoll>? = null

  public override fun fromJson(reader: JsonReader): RawAdNetworkAdConfig.PreRoll {
    var result: RawAdNetworkAdConfig.PreRoll? = null
    // Starts with all bits set. Reading options clears 0x10, bit four, which is the fifth
    // constructor parameter.
    var mask0 = -1
    var adNetwork: String? = null
    var zoneId: String? = null
    var gapTime: Time? = null
    var timeout: Time? = null
    var options_: AdOptions? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned on the next key
          // even when the unknown value is a nested object or array.
          reader.skipValue()
        }
        0 -> {
          adNetwork = this.stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("adNetwork",
              "adNetwork", reader)

        }
        1 -> {
          zoneId = this.stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("zoneId",
              "zoneId", reader)

        }
        2 -> {
          gapTime = this.timeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("gapTime",
              "gapTime", reader)

        }
        3 -> {
          timeout = this.timeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("timeout",
              "timeout", reader)

        }
        4 -> {
          // An explicit JSON null for options throws immediately. Leaving the key out instead
          // keeps bit 0x10 set, so the class default is used.
          options_ = this.optionsAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("options_",
              "options", reader)

          // Mask out the parameter.
          mask0 = mask0 and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // -17 is -1 with 0x10 cleared (-1 - 16), so the direct constructor runs only when options was
    // read. The four required values throw missingProperty if they never appeared.
    if (mask0 == -17) {
      // All parameters present, create the result
      result = RawAdNetworkAdConfig.PreRoll(adNetwork ?: throw JsonErrors.missingProperty("adNetwork",
          "adNetwork", reader), zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId",
          reader), gapTime ?: throw JsonErrors.missingProperty("gapTime", "gapTime", reader),
          timeout ?: throw JsonErrors.missingProperty("timeout", "timeout", reader),
          options_ as AdOptions)
      return result
    } else {
      // Reflectively create the result with defaults masked in
      val localConstructor: Constructor<RawAdNetworkAdConfig.PreRoll> = this.constructorRef ?:
          RawAdNetworkAdConfig.PreRoll::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Time::class.java, Time::class.java, AdOptions::class.java,
          Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The constructor takes the five values plus an Int mask and the default-constructor
        // marker. With bit 0x10 still set, the null options_ passed below is replaced by the
        // declared default.
        this.constructorRef = it
      }
      // Use the parameter mask to avoid setting fields with their defaults in the constructor
      return localConstructor.newInstance(adNetwork ?: throw JsonErrors.missingProperty("adNetwork",
          "adNetwork", reader), zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId",
          reader), gapTime ?: throw JsonErrors.missingProperty("gapTime", "gapTime", reader),
          timeout ?: throw JsonErrors.missingProperty("timeout", "timeout", reader), options_, mask0,
          null)
    }
  }

  /**
   * A null argument throws instead of writing JSON null. Otherwise every key is written in fixed
   * order, including options through the base AdOptions adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: RawAdNetworkAdConfig.PreRoll?) {
    if (value_ === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adNetwork")
    this.stringAdapter.toJson(writer, value_.adNetwork)
    writer.name("zoneId")
    this.stringAdapter.toJson(writer, value_.zoneId)
    writer.name("gapTime")
    this.timeAdapter.toJson(writer, value_.gapTime)
    writer.name("timeout")
    this.timeAdapter.toJson(writer, value_.timeout)
    writer.name("options")
    this.optionsAdapter.toJson(writer, value_.options)
    writer.endObject()
  }

  /**
   * 50 matches the built length: 21 characters of "GeneratedJsonAdapter(", 28 of the class name,
   * and the closing parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("RawAdNetworkAdConfig.PreRoll").append(')')
  }

}
