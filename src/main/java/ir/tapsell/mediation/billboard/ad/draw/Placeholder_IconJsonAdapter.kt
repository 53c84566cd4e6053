/*
 * Moshi JSON adapter for Placeholder.Icon that follows the same read and write path as the Dots
 * adapter, with one extra required key, name. Reading fails when name is null or missing, while
 * backgroundColor and size may be absent and are then filled from the class defaults through the
 * reflective constructor cached in constructorRef. toJson writes all four keys in a fixed order.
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

public class Placeholder_IconJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Placeholder.Icon>() {
  /**
   * selectName returns the position in this list: 0 color, 1 backgroundColor, 2 size, 3 name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("color", "backgroundColor", "size",
      "name")

  private val colorAdapter: JsonAdapter<Color?> = MoshiAdapters.adapter(moshi, Color::class.java,
      "color", "moshi.adapter(Color.Json\u2026ava, emptySet(), \"color\")")

  private val sizeAdapter: JsonAdapter<DimensionSize> = MoshiAdapters.adapter(moshi,
      DimensionSize::class.java, "size", "moshi.adapter(DimensionS\u2026java, emptySet(), \"size\")")

  private val nameAdapter: JsonAdapter<String> = MoshiAdapters.adapter(moshi, String::class.java,
      "name", "moshi.adapter(String::cl\u2026emptySet(),\n      \"name\")")

  @Volatile
  private var constructorRef: Constructor<Placeholder.Icon>? = null

  public override fun fromJson(reader: JsonReader): Placeholder.Icon {
    var result: Placeholder.Icon? = null
    // Bit 1 tracks backgroundColor and bit 2 tracks size; name is not tracked here, because its
    // presence is checked separately against null.
    var mask0 = -1
    var color: Color? = null
    var backgroundColor: Color? = null
    var size: DimensionSize? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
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
        // An explicit JSON null for name fails right here, while an absent name is caught only
        // after the object ends.
        3 -> name = nameAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("name",
            "name", reader)
      }
    }
    reader.endObject()
    // As in the Dots adapter, this is true only when both backgroundColor and size were read; an
    // object holding only name leaves the mask at 0xffffffff and takes the reflective branch.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      result = Placeholder.Icon(
          color = color,
          backgroundColor = backgroundColor,
          size = size,
          name = name ?: throw JsonErrors.missingProperty("name", "name",
              reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Placeholder.Icon> = this.constructorRef ?: Placeholder.Icon::class.java.getDeclaredConstructor(Color::class.java, Color::class.java,
          DimensionSize::class.java, String::class.java, Int::class.javaPrimitiveType,
          JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Argument order must match the getDeclaredConstructor signature above: the four properties,
      // then the mask, then null for the marker parameter.
      result = localConstructor.newInstance(
          color,
          backgroundColor,
          size,
          name ?: throw JsonErrors.missingProperty("name", "name",
              reader),
          mask0,
          null
      )
    }
    return result
  }

  /**
   * Throws on a null value instead of writing JSON null; callers who need that wrap the adapter
   * with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: Placeholder.Icon?) {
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
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Placeholder.Icon").append(')') }
}
