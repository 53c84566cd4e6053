/*
 * Converts Callback.Custom to and from a JSON object with six keys: tag, url, tryCount,
 * successReport, failureReport and triggerTime. Reading matches each key against a fixed options
 * table and passes the value to a type adapter that is fetched once from the Moshi instance at
 * construction. The object is built only after the closing brace, so every key must be present and
 * non-null. Writing emits the same six keys in table order.
 */
package ir.tapsell.mediation.billboard.ad.callback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime

class Callback_CustomJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Callback.Custom>() {
  /**
   * selectName returns a position in this list, so the order here must match the when branches in
   * fromJson, where tag is 0 and triggerTime is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "url", "tryCount",
      "successReport", "failureReport", "triggerTime")

  /**
   * One String adapter serves both tag and url, and booleanAdapter likewise serves both report
   * flags.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tryCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "successReport")

  private val triggerTimeAdapter: JsonAdapter<TriggerTime> =
      moshi.adapter(TriggerTime::class.java, emptySet(), "triggerTime")

  override fun fromJson(reader: JsonReader): Callback.Custom {
    // Each slot stays null until its key is read, and a repeated key overwrites the earlier value.
    var tag: String? = null
    var url: String? = null
    var tryCount: Int? = null
    var successReport: Boolean? = null
    var failureReport: Boolean? = null
    var triggerTime: TriggerTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any known key fails at once, before the rest of the object is read.
        0 -> tag = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tag", "tag", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
        2 -> tryCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("tryCount", "tryCount",
            reader)
        3 -> successReport = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("successReport",
            "successReport", reader)
        4 -> failureReport = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("failureReport",
            "failureReport", reader)
        5 -> triggerTime = triggerTimeAdapter.fromJson(reader) ?: throw
            unexpectedNull("triggerTime", "triggerTime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // A key outside the table is dropped along with its whole value, even a nested one, so
          // extra fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are detected only here, after endObject, and the error names the first missing
    // one in argument order.
    return Callback.Custom(
        tag = tag ?: throw missingProperty("tag", "tag", reader),
        url = url ?: throw missingProperty("url", "url", reader),
        tryCount = tryCount ?: throw missingProperty("tryCount", "tryCount", reader),
        successReport = successReport ?: throw missingProperty("successReport", "successReport",
            reader),
        failureReport = failureReport ?: throw missingProperty("failureReport", "failureReport",
            reader),
        triggerTime = triggerTime ?: throw missingProperty("triggerTime", "triggerTime", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Callback.Custom?) {
    // Null is rejected rather than written as JSON null; callers that need null output wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("tryCount")
    intAdapter.toJson(writer, value_.tryCount)
    writer.name("successReport")
    booleanAdapter.toJson(writer, value_.successReport)
    writer.name("failureReport")
    booleanAdapter.toJson(writer, value_.failureReport)
    writer.name("triggerTime")
    triggerTimeAdapter.toJson(writer, value_.triggerTime)
    writer.endObject()
  }

  /**
   * 37 is the exact length of the result: 21 characters of prefix, 15 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Callback.Custom").append(')')
    }
}
