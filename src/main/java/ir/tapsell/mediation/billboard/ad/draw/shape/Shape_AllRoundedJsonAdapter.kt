/*
 * Converts JSON objects to and from Shape.AllRounded with Moshi. fromJson reads the single radius
 * key through an Int adapter, skips unknown keys, and records in a bit mask whether radius
 * appeared. If it did, the constructor is called directly. Otherwise the Kotlin default-arguments
 * constructor is looked up by reflection, cached in a volatile field, and invoked with the mask so
 * the default radius applies. toJson writes radius every time.
 */
package ir.tapsell.mediation.billboard.ad.draw.shape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor

internal class Shape_AllRoundedJsonAdapter(moshi: Moshi) : JsonAdapter<Shape.AllRounded>() {
  private val options: JsonReader.Options = JsonReader.Options.of("radius")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "radius")

  @Volatile
  private var constructorRef: Constructor<Shape.AllRounded>? = null

  override fun fromJson(reader: JsonReader): Shape.AllRounded {
    // The value is used only when its mask bit is cleared; otherwise the constructor's own default
    // wins.
    var radius: Int? = 0
    reader.beginObject()
    // All bits start set, and bit 0 stands for radius. For example, {"radius":4} leaves
    // 0xfffffffe, which takes the direct constructor path.
    var mask = 0xffffffff.toInt()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for radius throws here instead of falling back to the default.
          radius = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("radius",
              "radius", reader)
          // Mask bit that will clear the 'radius' bit at index 0.
          mask = mask and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any object without a radius key skips this branch and goes to the reflective defaults
    // constructor.
    return if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Shape.AllRounded(radius!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?: Shape.AllRounded::class.java.getDeclaredConstructor(Int::class
          .javaPrimitiveType, Int::class.javaPrimitiveType,
              JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Caching means the reflective lookup normally runs only once per adapter.
              this.constructorRef = it
              }
      // The trailing null fills the marker parameter of the synthetic constructor.
      localConstructor.newInstance(radius, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Shape.AllRounded?) {
    if (value == null) {
      // Null is rejected here; callers must wrap the adapter in nullSafe() to handle it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("radius")
    intAdapter.toJson(writer, value.radius)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Shape.AllRounded").append(')')
      }
}
