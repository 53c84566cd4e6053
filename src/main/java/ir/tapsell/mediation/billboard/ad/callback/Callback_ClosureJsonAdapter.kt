/*
 * Maps Callback.Closure to and from a JSON object holding tag, url, tryCount, successReport and
 * failureReport, in the same way the Click adapter does. fromJson walks the object key by key,
 * stores recognised values in nullable locals and discards the rest, then requires every field
 * before building the result. toJson always writes all five keys in the same order.
 */
package ir.tapsell.mediation.billboard.ad.callback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

public class Callback_ClosureJsonAdapter(moshi: Moshi) : JsonAdapter<Callback.Closure>() {
  /**
   * selectName returns an index into this list, and the when branches in fromJson rely on it:
   * index 0 is tag and index 4 is failureReport.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "url", "tryCount", "successReport",
      "failureReport")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tryCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "successReport")

  override fun fromJson(reader: JsonReader): Callback.Closure {
    var tag: String? = null
    var url: String? = null
    var tryCount: Int? = null
    var successReport: Boolean? = null
    var failureReport: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for any field throws straight away; a later duplicate of a key
        // overwrites the earlier one, so only the last value counts.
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
          // The value is dropped as well as the name, so unrecognised keys are tolerated rather
          // than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in argument order, so when both url and tryCount are absent, the
    // error names url, the first one checked.
    return Callback.Closure(
        tag = tag ?: throw JsonErrors.missingProperty("tag", "tag", reader),
        url = url ?: throw JsonErrors.missingProperty("url", "url", reader),
        tryCount = tryCount ?: throw JsonErrors.missingProperty("tryCount", "tryCount", reader),
        successReport = successReport ?: throw JsonErrors.missingProperty("successReport",
            "successReport", reader),
        failureReport = failureReport ?: throw JsonErrors.missingProperty("failureReport",
            "failureReport", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Callback.Closure?) {
    // Writing requires a non-null value; null is refused with a NullPointerException.
    if (value == null) {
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
   * Capacity 38 equals the output length: the 21-character prefix, the 16 characters of
   * Callback.Closure and the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Callback.Closure").append(')') }
}
