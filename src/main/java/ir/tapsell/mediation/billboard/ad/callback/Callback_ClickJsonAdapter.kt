/*
 * Converts Callback.Click to and from a JSON object with the keys tag, url, tryCount,
 * successReport and failureReport. Reading matches each key to its position in options, keeps the
 * value in a nullable local and skips unknown keys. The object is built only after the closing
 * brace, once all five values are present. Writing emits the five keys in a fixed order.
 */
package ir.tapsell.mediation.billboard.ad.callback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

public class Callback_ClickJsonAdapter(moshi: Moshi) : JsonAdapter<Callback.Click>() {
  /**
   * The position of each name here is the number selectName returns, so reordering this list
   * without changing the when branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "url", "tryCount", "successReport",
      "failureReport")

  /**
   * Shared by tag and url; the booleanAdapter below likewise serves both report flags.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tryCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "successReport")

  override fun fromJson(reader: JsonReader): Callback.Click {
    var tag: String? = null
    var url: String? = null
    var tryCount: Int? = null
    var successReport: Boolean? = null
    var failureReport: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key given as JSON null fails at once with unexpectedNull, unlike an absent key, which
        // fails only at the end; a repeated key simply overwrites the earlier value.
        0 -> tag = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("tag", "tag", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("url", "url", reader)
        2 -> tryCount = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("tryCount",
            "tryCount", reader)
        3 -> successReport = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
            "successReport", "successReport", reader)
        4 -> failureReport = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
            "failureReport", "failureReport", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader lands on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with tag, url, tryCount and successReport but no failureReport gets
    // through the loop, then throws missingProperty for failureReport here.
    return Callback.Click(
        tag = tag ?: throw JsonErrors.missingProperty("tag", "tag", reader),
        url = url ?: throw JsonErrors.missingProperty("url", "url", reader),
        tryCount = tryCount ?: throw JsonErrors.missingProperty("tryCount", "tryCount", reader),
        successReport = successReport ?: throw JsonErrors.missingProperty("successReport",
            "successReport", reader),
        failureReport = failureReport ?: throw JsonErrors.missingProperty("failureReport",
            "failureReport", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Callback.Click?) {
    if (value == null) {
      // A null value is refused rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value.tag)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("tryCount")
    intAdapter.toJson(writer, value.tryCount)
    writer.name("successReport")
    booleanAdapter.toJson(writer, value.successReport)
    writer.name("failureReport")
    booleanAdapter.toJson(writer, value.failureReport)
    writer.endObject()
  }

  /**
   * The buffer size 36 is exactly the length of the finished text: 21 characters for the prefix
   * with its parenthesis, 14 for Callback.Click and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Callback.Click").append(')') }
}
