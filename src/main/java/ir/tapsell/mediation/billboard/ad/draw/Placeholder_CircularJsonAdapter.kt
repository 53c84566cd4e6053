/*
 * Reads and writes Placeholder.Circular as a JSON object with the keys color, backgroundColor and
 * size through Moshi. fromJson reads the known keys, skips all others, and records in a bit mask
 * which of the two defaulted properties, backgroundColor and size, were present. When both were,
 * it calls the constructor directly; otherwise it uses a cached reflected constructor that lets
 * the class fill in its defaults. toJson writes all three keys in order and refuses a null value.
 */
package ir.tapsell.mediation.billboard.ad.draw

import colors.Color
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor

class Placeholder_CircularJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Placeholder.Circular>() {
  private val options: JsonReader.Options = JsonReader.Options.of("color",
      "backgroundColor", "size")

  /**
   * A single adapter serves both color fields.
   */
  private val colorAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java, emptySet(),
      "color")

  private val sizeAdapter: JsonAdapter<DimensionSize?> = moshi.adapter(DimensionSize::class.java,
      emptySet(), "size")

  @Volatile
  private var constructorRef: Constructor<Placeholder.Circular>? = null

  override fun fromJson(reader: JsonReader): Placeholder.Circular {
    var color: Color? = null
    var backgroundColor: Color? = null
    var size: DimensionSize? = null
    // Bit 1 tracks backgroundColor and bit 2 tracks size. Color has no default, so it has no bit
    // and simply stays null when its key is absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          color = colorAdapter.fromJson(reader)
        }
        1 -> {
          backgroundColor = colorAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          size = sizeAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
      }
    }
    reader.endObject()
    // -7 is -1 with bits 1 and 2 cleared, so both defaulted keys were read. Reading only
    // backgroundColor leaves -3, which sends control to the reflected path, where size gets its
    // default.
    return if (mask0 == -7) {
      Placeholder.Circular(
        color = color,
        backgroundColor = backgroundColor,
        size = size
      )
    } else {
      // The synthetic constructor takes the mask and a marker argument. It is looked up once and
      // stored in the volatile field; a concurrent first call just looks it up again.
      val localConstructor: Constructor<Placeholder.Circular> = this.constructorRef ?:
          Placeholder.Circular::class.java.getDeclaredConstructor(Color::class.java,
          Color::class.java, DimensionSize::class.java, Int::class.javaPrimitiveType,
          JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      localConstructor.newInstance(
          color,
          backgroundColor,
          size,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Placeholder.Circular?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("color")
    colorAdapter.toJson(writer, value_.color)
    writer.name("backgroundColor")
    colorAdapter.toJson(writer, value_.backgroundColor)
    writer.name("size")
    sizeAdapter.toJson(writer, value_.size)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("Placeholder.Circular").append(')') }
}
