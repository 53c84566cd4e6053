/*
 * Reads and writes one exception entry, SentryEventModel.ExceptionModel.Item, as a JSON object
 * with type, value, module and stacktrace keys. A single String adapter serves all three text
 * keys, which are left null when absent. The nested stacktrace object is handed to the
 * StackTraceModel adapter that Moshi supplies. stacktrace is the only key the model cannot do
 * without.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class SentryEventModel_ExceptionModel_ItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<SentryEventModel.ExceptionModel.Item>() {

  /**
   * Positions 0 to 3 correspond to the when branches in fromJson; adding or reordering a key means
   * changing both.
   */
  val options: JsonReader.Options = JsonReader.Options.of("type", "value", "module",
      "stacktrace")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  val stackTraceModelAdapter: JsonAdapter<SentryEventModel.ExceptionModel.Item.StackTraceModel> =
      moshi.adapter(SentryEventModel.ExceptionModel.Item.StackTraceModel::class.java, emptySet(),
      "stacktrace")

  override fun fromJson(reader: JsonReader): SentryEventModel.ExceptionModel.Item {
    var type: String? = null
    var value: String? = null
    var module: String? = null
    var stacktrace: SentryEventModel.ExceptionModel.Item.StackTraceModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // type, value and module take the adapter result without a null check, so a JSON null or
        // an absent key leaves them null in the model.
        0 -> type = stringAdapter.fromJson(reader)
        1 -> value = stringAdapter.fromJson(reader)
        2 -> module = stringAdapter.fromJson(reader)
        // A null stacktrace throws unexpectedNull here; if the key never appears, missingProperty
        // is thrown when the model is built.
        3 -> stacktrace = stackTraceModelAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("stacktrace",
            "stacktrace", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is called with named arguments, so their order here does not need to follow
    // the key order.
    return SentryEventModel.ExceptionModel.Item(
        stacktrace = stacktrace ?: throw JsonErrors.missingProperty("stacktrace", "stacktrace", reader),
        type = type,
        value = value,
        module = module
    )
  }

  override fun toJson(writer: JsonWriter, value: SentryEventModel.ExceptionModel.Item?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as in Options, with the nested stacktrace delegated last.
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.name("module")
    stringAdapter.toJson(writer, value.module)
    writer.name("stacktrace")
    stackTraceModelAdapter.toJson(writer, value.stacktrace)
    writer.endObject()
  }

  /**
   * 58 = 21 for the prefix + 36 for the type name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(58) {
    append("GeneratedJsonAdapter(").append("SentryEventModel.ExceptionModel.Item").append(')')
  }
}
