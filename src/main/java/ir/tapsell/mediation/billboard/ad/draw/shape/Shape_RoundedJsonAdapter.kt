/*
 * Converts JSON objects to and from Shape.Rounded with Moshi. fromJson matches the four corner
 * keys by option index, reads each through one shared Int adapter, skips unknown keys, and clears
 * one mask bit for each key it reads. If all four were read, the constructor runs directly.
 * Otherwise a cached reflective defaults constructor receives the mask so that missing corners get
 * their default of 0. toJson writes all four corners in a fixed order.
 */
package ir.tapsell.mediation.billboard.ad.draw.shape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor

internal class Shape_RoundedJsonAdapter(moshi: Moshi) : JsonAdapter<Shape.Rounded>() {
  /**
   * Option indices 0 to 3 follow this key order, and they must match the when branches and mask
   * bits below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("topLeftRadius", "topRightRadius", "bottomLeftRadius",
      "bottomRightRadius")

  /**
   * One Int adapter serves all four corners; the name passed here only labels it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "topLeftRadius",)

  @Volatile
  private var constructorRef: Constructor<Shape.Rounded>? = null

  override fun fromJson(reader: JsonReader): Shape.Rounded {
    var topLeftRadius: Int? = 0
    var topRightRadius: Int? = 0
    var bottomLeftRadius: Int? = 0
    var bottomRightRadius: Int? = 0
    reader.beginObject()
    // Bits 0 to 3 mark corners not yet read. For example, reading only topLeftRadius and
    // bottomRightRadius gives 0xffffffff and -2 and -9 = 0xfffffff6, so the reflective path runs
    // with bits 1 and 2 still set.
    var mask = 0xffffffff.toInt()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any corner throws instead of using the default.
          topLeftRadius = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("topLeftRadius",
              "topLeftRadius", reader)
          // Mask bit that will clear the 'topLeftRadius' bit at index 0.
          mask = mask and -2 // 0xfe
        }
        1 -> {
          topRightRadius = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("topRightRadius",
              "topRightRadius", reader)
          // Mask bit that will clear the 'topRightRadius' bit at index 1.
          mask = mask and -3 // 0xfd
        }
        2 -> {
          bottomLeftRadius = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("bottomLeftRadius",
              "bottomLeftRadius", reader)
          // Mask bit that will clear the 'bottomLeftRadius' bit at index 2.
          mask = mask and -5 // 0xfb
        }
        3 -> {
          bottomRightRadius = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("bottomRightRadius",
              "bottomRightRadius", reader)
          // Mask bit that will clear the 'bottomRightRadius' bit at index 3.
          mask = mask and -9 // 0xf7
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped, so extra fields do not make parsing fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 are all cleared, that is, every corner was present. Otherwise
    // the else branch looks up the defaults constructor: four Int corners, an Int mask and the
    // marker class.
    return if (mask == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Shape.Rounded(
        topLeftRadius!!,
        topRightRadius!!,
        bottomLeftRadius!!,
        bottomRightRadius!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?: Shape.Rounded::class.java.getDeclaredConstructor(Int::class
          .javaPrimitiveType, Int::class
          .javaPrimitiveType, Int::class
          .javaPrimitiveType, Int::class
          .javaPrimitiveType, Int::class.javaPrimitiveType,
              JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The constructor is cached, so the reflective lookup normally happens only for the
              // first object with missing corners.
              this.constructorRef = it
              }
      // Corners whose bit is still set in the mask are replaced by the constructor default of 0,
      // whatever is passed here.
      localConstructor.newInstance(
          topLeftRadius,
          topRightRadius,
          bottomLeftRadius,
          bottomRightRadius,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Shape.Rounded?) {
    if (value == null) {
      // Null is rejected; wrap the adapter with nullSafe() to write nullable values.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topLeftRadius")
    intAdapter.toJson(writer, value.topLeftRadius)
    writer.name("topRightRadius")
    intAdapter.toJson(writer, value.topRightRadius)
    writer.name("bottomLeftRadius")
    intAdapter.toJson(writer, value.bottomLeftRadius)
    writer.name("bottomRightRadius")
    intAdapter.toJson(writer, value.bottomRightRadius)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Shape.Rounded").append(')')
      }
}
