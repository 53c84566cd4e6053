/*
 * Converts AdOptions.Native to and from a JSON object with Moshi, reading and writing its one
 * boolean field, autoPlay. While reading, fromJson keeps a bit mask of which defaulted fields it
 * found. It then calls either the plain constructor or the synthetic defaults constructor, which
 * it finds by reflection once and keeps in constructorRef. toJson always writes autoPlay and
 * rejects a null value.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.adnetwork.AdOptions.Native
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor

class AdOptions_NativeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Native>() {
  /**
   * selectName returns index 0 for autoPlay and -1 for any other name.
   */
  @JvmField
  val options = JsonReader.Options.of("autoPlay")

  @JvmField
  val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "autoPlay")

  @Volatile
  @JvmField
  var constructorRef: Constructor<Native>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AdOptions.Native").append(')') }

  override fun fromJson(reader: JsonReader): Native {
    var autoPlay: Boolean? = false
    // A set bit marks a defaulted parameter that was not read; all bits start set, so when there
    // is no autoPlay key the mask stays -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            autoPlay = booleanAdapter.fromJson(reader)
            if (autoPlay == null) {
                throw JsonErrors.unexpectedNull("autoPlay", "autoPlay", reader)
            }
            // Clearing bit 0 records that autoPlay was read: -1 and 0xfffffffe gives 0xfffffffe,
            // which is -2.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -2 means autoPlay was read, so the ordinary constructor gets the value that was
    // read.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Native(
          autoPlay = autoPlay!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Native> = this.constructorRef ?:
          Native::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The mask still has bit 0 set, so the constructor uses the declared default for autoPlay;
      // the trailing null fills the marker parameter.
      localConstructor.newInstance(
          autoPlay,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Native?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("autoPlay")
    booleanAdapter.toJson(writer, value.autoPlay)
    writer.endObject()
  }
}
