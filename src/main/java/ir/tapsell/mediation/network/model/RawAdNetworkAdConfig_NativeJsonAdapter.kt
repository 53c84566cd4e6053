/*
 * Converts between JSON objects and RawAdNetworkAdConfig.Native for Moshi, reading and writing six
 * fixed keys. Each value is decoded by a child adapter taken from the Moshi instance at
 * construction. fromJson records which of the last two constructor parameters were present in an
 * Int mask. When both are present it calls the constructor directly. Otherwise it calls a cached
 * constructor, found by reflection, that takes the mask so the class fills in defaults for the
 * missing ones.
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

public class RawAdNetworkAdConfig_NativeJsonAdapter(moshi: Moshi) :
    JsonAdapter<RawAdNetworkAdConfig.Native>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches 0 to 5
   * must stay in this order or values land in the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adNetwork", "zoneId", "gapTime",
      "timeout", "nativeVideoOnly", "options")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adNetwork")

  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(), "gapTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "nativeVideoOnly")

  private val nativeOptionsAdapter: JsonAdapter<AdOptions.Native> =
      moshi.adapter(AdOptions.Native::class.java, emptySet(), "options")

  /**
   * Caches the mask-taking constructor after its first reflective lookup. Volatile lets a stored
   * reference be seen by other threads. Two threads that both find it null each look it up, which
   * only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<RawAdNetworkAdConfig.Native>? = null

  public override fun fromJson(reader: JsonReader): RawAdNetworkAdConfig.Native {
    var result: RawAdNetworkAdConfig.Native? = null
    // All bits start set. Reading nativeVideoOnly clears bit 0x10 and reading options clears bit
    // 0x20, matching parameter positions four and five of the constructor.
    var mask0 = -1
    var adNetwork: String? = null
    var zoneId: String? = null
    var gapTime: Time? = null
    var timeout: Time? = null
    // This false start is only a placeholder. If the key never appears, bit 0x10 stays set and the
    // constructor's own default is used in its place.
    var nativeVideoOnly: Boolean? = false
    var nativeOptions: AdOptions.Native? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming both the name and its whole value keeps the reader aligned on the next key,
          // whatever nesting the unknown value has.
          reader.skipValue()
        }
        0 -> {
          // A JSON null given explicitly throws here at once, while an absent key is reported only
          // after the loop by missingProperty.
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
          // The boolean adapter can return null for a JSON null, so that case is turned into an
          // error instead of reaching the non-null constructor parameter.
          nativeVideoOnly = this.booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
              "nativeVideoOnly", "nativeVideoOnly", reader)

          // Mask out the parameter.
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          nativeOptions = this.nativeOptionsAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("options_",
              "options", reader)

          // Mask out the parameter.
          mask0 = mask0 and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // -49 is -1 with 0x10 and 0x20 cleared (-1 - 16 - 32). For example, a body without options
    // leaves mask0 at -17 and takes the reflective branch.
    if (mask0 == -49) {
      // All parameters present, create the result
      result = RawAdNetworkAdConfig.Native(adNetwork ?: throw JsonErrors.missingProperty("adNetwork",
          "adNetwork", reader), zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId",
          reader), gapTime ?: throw JsonErrors.missingProperty("gapTime", "gapTime", reader),
          timeout ?: throw JsonErrors.missingProperty("timeout", "timeout", reader),
          nativeVideoOnly!!, nativeOptions as AdOptions.Native)
      return result
    } else {
      // Reflectively create the result with defaults masked in
      val localConstructor: Constructor<RawAdNetworkAdConfig.Native> = this.constructorRef ?:
          RawAdNetworkAdConfig.Native::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Time::class.java, Time::class.java,
          Boolean::class.javaPrimitiveType, AdOptions.Native::class.java,
          Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The lookup asks for the six value types plus an Int mask and the default-constructor
        // marker, the shape Kotlin emits for constructors with default arguments. The required
        // four still throw missingProperty when absent. Set bits in mask0 make the constructor
        // ignore the passed placeholders.
        this.constructorRef = it
      }
      // Use the parameter mask to avoid setting fields with their defaults in the constructor
      return localConstructor.newInstance(adNetwork ?: throw JsonErrors.missingProperty("adNetwork",
          "adNetwork", reader), zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId",
          reader), gapTime ?: throw JsonErrors.missingProperty("gapTime", "gapTime", reader),
          timeout ?: throw JsonErrors.missingProperty("timeout", "timeout", reader),
          nativeVideoOnly, nativeOptions, mask0, null)
    }
  }

  /**
   * A null value is rejected rather than written as JSON null. Otherwise all six keys are written
   * in fixed order, each through the same child adapter fromJson uses.
   */
  public override fun toJson(writer: JsonWriter, value_: RawAdNetworkAdConfig.Native?) {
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
    writer.name("nativeVideoOnly")
    this.booleanAdapter.toJson(writer, value_.nativeVideoOnly)
    writer.name("options")
    this.nativeOptionsAdapter.toJson(writer, value_.options)
    writer.endObject()
  }

  /**
   * 49 is the exact length: 21 characters of "GeneratedJsonAdapter(", 27 of the class name, and
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("RawAdNetworkAdConfig.Native").append(')')
  }

}
