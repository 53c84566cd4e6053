/*
 * Moshi JSON adapter that reads and writes Placeholder.Dots as an object with the keys color,
 * backgroundColor and size. fromJson gathers whichever keys appear and records in a bitmask which
 * defaulted parameters were absent. It then builds the value either through the plain constructor
 * or through the defaults-aware constructor found by reflection and cached in constructorRef,
 * while toJson writes all three keys back in a fixed order.
 */
package ir.tapsell.mediation.billboard.ad.draw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.billboard.MoshiAdapters
import graphics.Color
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonErrors

public class Placeholder_DotsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Placeholder.Dots>() {
  private val options: JsonReader.Options = JsonReader.Options.of("color", "backgroundColor", "size")

  private val colorAdapter: JsonAdapter<Color?> = MoshiAdapters.adapter(moshi, Color::class.java,
      "color", "moshi.adapter(Color.Json\u2026ava, emptySet(), \"color\")")

  private val sizeAdapter: JsonAdapter<DimensionSize> = MoshiAdapters.adapter(moshi,
      DimensionSize::class.java, "size", "moshi.adapter(DimensionS\u2026java, emptySet(), \"size\")")

  /**
   * Looked up on the first read that lacks a defaulted key and reused afterwards; concurrent first
   * reads may each look it up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<Placeholder.Dots>? = null

  public override fun fromJson(reader: JsonReader): Placeholder.Dots {
    var result: Placeholder.Dots? = null
    // Starts with every bit set; bit 1 is cleared when backgroundColor is read and bit 2 when size
    // is read, and the reflective constructor takes this mask to know which parameters still get
    // their defaults.
    var mask0 = -1
    var color: Color? = null
    var backgroundColor: Color? = null
    var size: DimensionSize? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their values, so extra fields do not fail the
          // read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> color = colorAdapter.fromJson(reader)
        1 -> {
          backgroundColor = colorAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          size = sizeAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, so this holds only when both backgroundColor and
    // size were present; with only backgroundColor the mask is 0xfffffffd and the reflective
    // branch fills in size from the class default.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      result = Placeholder.Dots(
          color = color,
          backgroundColor = backgroundColor,
          size = size
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Placeholder.Dots> = this.constructorRef ?:
          Placeholder.Dots::class.java.getDeclaredConstructor(Color::class.java, Color::class.java,
          DimensionSize::class.java, Int::class.javaPrimitiveType,
          JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      result = localConstructor.newInstance(color, backgroundColor, size, mask0,
          null)
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value: Placeholder.Dots?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("color")
    colorAdapter.toJson(writer, value.color)
    writer.name("backgroundColor")
    colorAdapter.toJson(writer, value.backgroundColor)
    writer.name("size")
    sizeAdapter.toJson(writer, value.size)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Placeholder.Dots").append(')') }
}
