/*
 * Reads and writes Header2Model as JSON with Moshi. fromJson records in a bit mask which fields
 * were read. When any field is missing, it builds the object through Kotlin's synthetic defaults
 * constructor, so the data class defaults fill the gaps. That constructor is found by reflection
 * once and then cached.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonErrors

class Header2ModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Header2Model>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "content_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Volatile, so a constructor cached by one thread is seen by others; if two threads race, each
   * only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Header2Model>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Header2Model").append(')') }

  override fun fromJson(reader: JsonReader): Header2Model {
    var type: String? = null
    var contentType: String? = null
    // All bits start set. Clearing bit 0 marks type as read, and clearing bit 1 marks contentType
    // as read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          contentType = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("contentType",
              "content_type", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All properties present: call the primary constructor, else the defaults constructor.
    return if (mask0 == -4) {
      Header2Model(
          type = type as String,
          contentType = contentType as String
      )
    } else {
      val localConstructor = constructorRef ?:
          Header2Model::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it
          }
      // For example, if only type was read, mask0 is -2 with bit 1 still set, so the constructor
      // uses the default for contentType; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          type,
          contentType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Header2Model?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("content_type")
    stringAdapter.toJson(writer, value_.contentType)
    writer.endObject()
  }
}
