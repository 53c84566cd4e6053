/*
 * Converts a JSON object holding a single "Tapsell" key to and from SentryEventModel.ModulesModel,
 * whose tapsellVersion property stores that key's string. fromJson skips all other keys and
 * requires "Tapsell" to be present and non-null. toJson writes just that one key.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class SentryEventModel_ModulesModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SentryEventModel.ModulesModel>() {

  /**
   * The JSON key is capitalized and differs from the property name tapsellVersion, so selectName
   * must match "Tapsell" exactly.
   */
  val options: JsonReader.Options = JsonReader.Options.of("Tapsell")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tapsellVersion")

  override fun fromJson(reader: JsonReader): SentryEventModel.ModulesModel {
    var tapsellVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null version throws unexpectedNull at once; if the key is absent, missingProperty is
        // thrown below after endObject.
        0 -> tapsellVersion = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("tapsellVersion",
            "Tapsell", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SentryEventModel.ModulesModel(
        tapsellVersion = tapsellVersion ?: throw JsonErrors.missingProperty("tapsellVersion", "Tapsell",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SentryEventModel.ModulesModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The JSON key is written rather than the property name, so the output can be read back by
    // fromJson.
    writer.name("Tapsell")
    stringAdapter.toJson(writer, value.tapsellVersion)
    writer.endObject()
  }

  /**
   * 51 = 21 for the prefix + 29 for the type name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("SentryEventModel.ModulesModel").append(')')
  }
}
