/*
 * Converts Animation.Scale to and from JSON objects with the keys valuesOfX, valuesOfY, pivotX,
 * pivotY and config, and hands each value to a nested Moshi adapter. fromJson reads the keys in
 * any order into nullable locals and records in a bit mask which pivots it saw. It then builds the
 * object either through the primary constructor or through a reflected defaults constructor, which
 * is cached in constructorRef. toJson always writes all five keys in one fixed order.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class Animation_ScaleJsonAdapter(moshi: Moshi) :
        JsonAdapter<Animation.Scale>() {
  /**
   * selectName returns the position of a name in this list, and fromJson uses those positions 0 to
   * 4 as its branch labels, so reordering these names changes which branch handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("valuesOfX", "valuesOfY", "pivotX",
      "pivotY", "config")

  /**
   * Shared by valuesOfX and valuesOfY.
   */
  private val listAdapter: JsonAdapter<List<Float>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(),
      "valuesOfX")

  /**
   * Shared by pivotX and pivotY.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "pivotX")

  private val configAdapter: JsonAdapter<AnimationConfig> =
      moshi.adapter(AnimationConfig::class.java, emptySet(), "config")

  @Volatile
  private var constructorRef: Constructor<Animation.Scale>? = null

  override fun fromJson(reader: JsonReader): Animation.Scale {
    var valuesOfX: List<Float>? = null
    var valuesOfY: List<Float>? = null
    // The 0f values are placeholders; when a pivot is absent, its mask bit stays set and the
    // defaults constructor uses the class default instead.
    var pivotX: Float = 0f
    var pivotY: Float = 0f
    var config: AnimationConfig? = null
    // A cleared bit marks a parameter with a default value that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null fails here with unexpectedNull; a key that is
        // absent is only caught after the loop. If a key appears twice, the later value wins.
        0 -> valuesOfX = listAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("valuesOfX", "valuesOfX", reader)
        1 -> valuesOfY = listAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("valuesOfY", "valuesOfY", reader)
        2 -> {
          pivotX = floatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("pivotX", "pivotX", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          pivotY = floatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("pivotY", "pivotY", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> config = configAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("config", "config", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 12.inv() is -13, with every bit set except 4 and 8, so this branch runs only when both
    // pivots were read; with only pivotX present, mask0 is -5 and the else branch runs.
    if (mask0 == 12.inv()) {
      // Both pivots were read, so the primary constructor can be called directly.
      return Animation.Scale(
          valuesOfX = valuesOfX ?: throw Util.missingProperty("valuesOfX", "valuesOfX", reader),
          valuesOfY = valuesOfY ?: throw Util.missingProperty("valuesOfY", "valuesOfY", reader),
          pivotX = pivotX,
          pivotY = pivotY,
          config = config ?: throw Util.missingProperty("config", "config", reader)
      )
    } else {
      // Missing pivots fall back to the class defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<Animation.Scale> = this.constructorRef
          ?: Animation.Scale::class.java.getDeclaredConstructor(List::class.java, List::class.java,
              Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
              AnimationConfig::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which parameters to replace with defaults; with
      // -5, pivotY's bit is still set, so its default replaces the 0f placeholder while pivotX
      // keeps the value that was read. The trailing null fills the marker parameter, and required
      // properties are still checked before the call.
      return localConstructor.newInstance(
          valuesOfX ?: throw Util.missingProperty("valuesOfX", "valuesOfX", reader),
          valuesOfY ?: throw Util.missingProperty("valuesOfY", "valuesOfY", reader),
          pivotX,
          pivotY,
          config ?: throw Util.missingProperty("config", "config", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Animation.Scale?) {
    if (value == null) {
      // Null values are rejected; pivots are written even when they equal the class defaults.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valuesOfX")
    listAdapter.toJson(writer, value.valuesOfX)
    writer.name("valuesOfY")
    listAdapter.toJson(writer, value.valuesOfY)
    writer.name("pivotX")
    floatAdapter.toJson(writer, value.pivotX)
    writer.name("pivotY")
    floatAdapter.toJson(writer, value.pivotY)
    writer.name("config")
    configAdapter.toJson(writer, value.config)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Animation.Scale").append(')') }
}
