/*
 * Reads and writes UrlCallbackReport as a JSON object with Moshi, mapping the adId property to the
 * JSON key suggestionId. fromJson matches names through a precomputed options table and throws
 * when adId, tag or success is null or missing. It also records in a bit mask whether message was
 * read, which decides between the plain constructor and a reflected, default-aware one that is
 * cached across calls. toJson writes all four fields in a fixed order and rejects a null report.
 */
package ir.tapsell.mediation.billboard.ad.callback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor

class UrlCallbackReportJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UrlCallbackReport>() {
  /**
   * The position of each name here is the case number selectName returns in fromJson, so this
   * order must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("suggestionId", "tag",
      "success", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "success")

  private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  @Volatile
  private var constructorRef: Constructor<UrlCallbackReport>? = null

  override fun fromJson(reader: JsonReader): UrlCallbackReport {
    var adId: String? = null
    var tag: String? = null
    var success: Boolean? = null
    var message: String? = null
    // All bits start set; bit 3 stands for message and is cleared only when that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a required field fails at once, and the error names both the property
        // and its JSON key.
        0 -> adId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("adId",
            "suggestionId", reader)
        1 -> tag = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("tag", "tag",
            reader)
        2 -> success = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("success",
            "success", reader)
        3 -> {
          message = messageAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
      }
    }
    reader.endObject()
    // -9 is -1 with bit 3 cleared, meaning message was present, so every value is known and the
    // normal constructor is used.
    return if (mask0 == -9) {
      UrlCallbackReport(
        adId = adId ?: throw JsonErrors.missingProperty("adId", "suggestionId", reader),
        tag = tag ?: throw JsonErrors.missingProperty("tag", "tag", reader),
        success = success ?: throw JsonErrors.missingProperty("success", "success", reader),
        message = message
      )
    } else {
      // Otherwise message was absent, and the synthetic constructor that takes the mask and a
      // marker lets the class apply its own default for message. It is looked up once and kept in
      // the volatile field; a race between first calls only repeats the lookup.
      val localConstructor: Constructor<UrlCallbackReport> = this.constructorRef ?:
          UrlCallbackReport::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      // Even on this path, a required field whose key never appeared still throws missingProperty.
      localConstructor.newInstance(
          adId ?: throw JsonErrors.missingProperty("adId", "suggestionId", reader),
          tag ?: throw JsonErrors.missingProperty("tag", "tag", reader),
          success ?: throw JsonErrors.missingProperty("success", "success", reader),
          message,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UrlCallbackReport?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestionId")
    stringAdapter.toJson(writer, value_.adId)
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UrlCallbackReport").append(')') }
}
