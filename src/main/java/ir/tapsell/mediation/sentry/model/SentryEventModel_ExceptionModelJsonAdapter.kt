/*
 * Converts a JSON object holding a "values" array to and from SentryEventModel.ExceptionModel. The
 * array's elements go through a list adapter that Moshi builds from the parameterized type
 * List<Item>. Both a JSON null and an absent "values" key are rejected. Any other keys in the
 * object are skipped.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class SentryEventModel_ExceptionModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SentryEventModel.ExceptionModel>() {

  val options: JsonReader.Options = JsonReader.Options.of("values")

  /**
   * The parameterized type is built here because a plain List class would lose the Item element
   * type that Moshi needs to pick the element adapter.
   */
  val listAdapter: JsonAdapter<List<SentryEventModel.ExceptionModel.Item>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SentryEventModel.ExceptionModel.Item::class.java),
      emptySet(), "values")

  override fun fromJson(reader: JsonReader): SentryEventModel.ExceptionModel {
    var values: List<SentryEventModel.ExceptionModel.Item>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null list throws unexpectedNull at once, while an absent key is only caught after
        // endObject below.
        0 -> values = listAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("values", "values",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SentryEventModel.ExceptionModel(
        values = values ?: throw JsonErrors.missingProperty("values", "values", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SentryEventModel.ExceptionModel?) {
    // A null model is refused with the standard message, which points callers to nullSafe() for
    // nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("values")
    listAdapter.toJson(writer, value.values)
    writer.endObject()
  }

  /**
   * 53 = 21 for the prefix + 31 for the type name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(").append("SentryEventModel.ExceptionModel").append(')')
  }
}
