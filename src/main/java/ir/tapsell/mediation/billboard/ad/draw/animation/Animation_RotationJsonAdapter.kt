/*
 * Converts Animation.Rotation to and from a JSON object with a required values list, optional
 * pivotX and pivotY floats, and a required config parsed by the AnimationConfig adapter. Reading
 * records in a bit mask which pivots appeared. When both are present the public constructor is
 * called; otherwise the Kotlin defaults constructor is looked up once by reflection, cached, and
 * given the mask so that missing pivots take their declared defaults.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonErrors

class Animation_RotationJsonAdapter(moshi: Moshi) : JsonAdapter<Animation.Rotation>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "values",
      "pivotX",
      "pivotY",
      "config"
  )

  private val valuesAdapter: JsonAdapter<List<Float>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Float::class.javaObjectType), emptySet(), "values")

  /**
   * A single adapter serves both pivotX and pivotY.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "pivotX")

  private val configAdapter: JsonAdapter<AnimationConfig> = moshi.adapter(AnimationConfig::class.java,
      emptySet(), "config")

  @Volatile
  private var constructorRef: Constructor<Animation.Rotation>? = null

  override fun fromJson(reader: JsonReader): Animation.Rotation {
    // Only bits 1 (pivotX) and 2 (pivotY) are ever cleared. Bits 0 and 3, for values and config,
    // stay set because those parameters have no defaults, and their absence is checked separately.
    var mask0 = -1
    var values: List<Float>? = null
    // The pivots start at 0f so that a non-null primitive can be passed reflectively; a set mask
    // bit makes the constructor use the declared default instead.
    var pivotX: Float? = 0f
    var pivotY: Float? = 0f
    var config: AnimationConfig? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A null values list or config fails at once, while an absent one fails only after the
        // whole object has been read.
        0 -> values = valuesAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("values", "values",
            reader)
        1 -> {
          pivotX = floatAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("pivotX", "pivotX", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          pivotY = floatAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("pivotY", "pivotY", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> config = configAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("config", "config",
            reader)
      }
    }
    reader.endObject()
    // The constant 0xfffffff9 is -1 with bits 1 and 2 cleared. For example, a body with values,
    // pivotX and config leaves 0xfffffffd, so the reflective path runs and pivotY gets its
    // default.
    return if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Animation.Rotation(
          values = values ?: throw JsonErrors.missingProperty("values", "values", reader),
          pivotX = pivotX!!,
          pivotY = pivotY!!,
          config = config ?: throw JsonErrors.missingProperty("config", "config", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (localCache thread safe)
      val localConstructor: Constructor<Animation.Rotation> = this.constructorRef ?:
          Animation.Rotation::class.java.getDeclaredConstructor(List::class.java, Float::class.javaPrimitiveType,
              Float::class.javaPrimitiveType, AnimationConfig::class.java,
              Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it }
      localConstructor.newInstance(
          values ?: throw JsonErrors.missingProperty("values", "values", reader),
          pivotX,
          pivotY,
          config ?: throw JsonErrors.missingProperty("config", "config", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Animation.Rotation?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("values")
    valuesAdapter.toJson(writer, value_.values)
    writer.name("pivotX")
    floatAdapter.toJson(writer, value_.pivotX)
    writer.name("pivotY")
    floatAdapter.toJson(writer, value_.pivotY)
    writer.name("config")
    configAdapter.toJson(writer, value_.config)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Animation.Rotation").append(')') }
}
