/*
 * Reads and writes Callback.Failure as a JSON object with five keys: tag, url, tryCount,
 * successReport and failureReport. fromJson collects values into nullable locals while scanning
 * the keys, then builds the object, failing if any key was null or absent. toJson writes the five
 * keys in a fixed order and does not accept a null value.
 */
package ir.tapsell.mediation.billboard.ad.callback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class Callback_FailureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Callback.Failure>() {
  /**
   * Positions here are the indices that selectName returns, so the when branches below depend on
   * this order, running from 0 for tag to 4 for failureReport.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "url", "tryCount",
      "successReport", "failureReport")

  /**
   * The same String adapter decodes both tag and url.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tryCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "successReport")

  override fun fromJson(reader: JsonReader): Callback.Failure {
    // The locals start as null so that a key never seen can be told apart from one that was read.
    var tag: String? = null
    var url: String? = null
    var tryCount: Int? = null
    var successReport: Boolean? = null
    var failureReport: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, while a missing key is caught later when the object
        // is built.
        0 -> tag = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tag", "tag", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
        2 -> tryCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("tryCount", "tryCount",
            reader)
        3 -> successReport = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("successReport",
            "successReport", reader)
        4 -> failureReport = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("failureReport",
            "failureReport", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unlisted key and its value are both consumed, keeping the reader aligned on the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If several keys are missing, only the first one checked, in the order tag, url, tryCount and
    // onward, is reported.
    return Callback.Failure(
        tag = tag ?: throw missingProperty("tag", "tag", reader),
        url = url ?: throw missingProperty("url", "url", reader),
        tryCount = tryCount ?: throw missingProperty("tryCount", "tryCount", reader),
        successReport = successReport ?: throw missingProperty("successReport", "successReport",
            reader),
        failureReport = failureReport ?: throw missingProperty("failureReport", "failureReport",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Callback.Failure?) {
    // Writing null is refused; wrapping the adapter with nullSafe() lets null pass through.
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
    writer.endObject()
  }

  /**
   * 38 equals 21 for the prefix, 16 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Callback.Failure").append(')')
    }
}
