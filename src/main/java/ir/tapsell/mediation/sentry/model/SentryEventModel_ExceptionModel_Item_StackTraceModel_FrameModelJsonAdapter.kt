/*
 * Converts one stack frame between JSON and
 * SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel. Several JSON keys differ from
 * the Kotlin property names: "in_app" maps to inApp and "lineno" to lineNumber. Error messages
 * carry both names. filename is the only optional field; module, function, in_app and lineno must
 * each be present and non-null. fromJson enforces this in two stages: null values while reading,
 * and missing keys once the object is closed.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class SentryEventModel_ExceptionModel_Item_StackTraceModel_FrameModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel>() {

  /**
   * The indices 0 to 4 are used literally in fromJson, so the key order here fixes which local
   * each branch fills.
   */
  val options: JsonReader.Options = JsonReader.Options.of("filename", "module", "in_app",
      "function", "lineno")

  /**
   * This adapter and stringAdapter are obtained for the same String type. Only this one is used
   * for the optional filename, whose result is stored without a null check.
   */
  val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "filename")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "module")

  /**
   * Primitive boolean and int types are requested for in_app and lineno; both are still checked
   * for a null result when read.
   */
  val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "inApp")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "lineNumber")

  override fun fromJson(reader: JsonReader): SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel {
    var filename: String? = null
    var module: String? = null
    var inApp: Boolean? = null
    var function: String? = null
    var lineno: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> filename = nullableStringAdapter.fromJson(reader)
        1 -> module = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("module", "module",
            reader)
        // The first argument is the Kotlin property name and the second is the JSON key, so the
        // message shows both names, inApp and in_app.
        2 -> inApp = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("inApp", "in_app",
            reader)
        3 -> function = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("function",
            "function", reader)
        // lineno is stored in a local named after the JSON key, and then passed to the lineNumber
        // constructor parameter below.
        4 -> lineno = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("lineNumber",
            "lineno", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required field is checked in argument order. For example, if both module and function
    // are missing, the exception names module, because it is evaluated first.
    return SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel(
        filename = filename,
        module = module ?: throw JsonErrors.missingProperty("module", "module", reader),
        inApp = inApp ?: throw JsonErrors.missingProperty("inApp", "in_app", reader),
        function = function ?: throw JsonErrors.missingProperty("function", "function", reader),
        lineNumber = lineno ?: throw JsonErrors.missingProperty("lineNumber", "lineno", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filename")
    nullableStringAdapter.toJson(writer, value.filename)
    writer.name("module")
    stringAdapter.toJson(writer, value.module)
    // The JSON names are written here, not the property names, so the output keeps the same keys
    // that fromJson reads.
    writer.name("in_app")
    booleanAdapter.toJson(writer, value.inApp)
    writer.name("function")
    stringAdapter.toJson(writer, value.function)
    writer.name("lineno")
    intAdapter.toJson(writer, value.lineNumber)
    writer.endObject()
  }

  /**
   * 85 = 21 for the prefix + 63 for the type name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(85) {
    append("GeneratedJsonAdapter(").append("SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel")
        .append(')')
  }
}
