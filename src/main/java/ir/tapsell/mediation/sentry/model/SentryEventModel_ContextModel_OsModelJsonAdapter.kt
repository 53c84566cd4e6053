/*
 * Converts an OS description between a JSON object and SentryEventModel.ContextModel.OsModel using
 * Moshi's streaming reader and writer. fromJson reads each known key into a local variable, skips
 * any other key, and builds the model only after the object is closed. That ordering means a
 * missing versionCode is reported after the whole object has been consumed. toJson writes all four
 * keys back in a fixed order. The delegate adapters are looked up once from the Moshi instance at
 * construction and reused on every call.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class SentryEventModel_ContextModel_OsModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SentryEventModel.ContextModel.OsModel>() {

  /**
   * The index order here must match the when branches in fromJson: selectName returns 0 for name
   * through 3 for rooted, and -1 for any key not listed.
   */
  val options: JsonReader.Options = JsonReader.Options.of("name", "version",
      "versionCode", "rooted")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "versionCode")

  /**
   * Unlike the Int adapter, this one is requested for the boxed Boolean type, so a null result is
   * simply kept as rooted.
   */
  val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "rooted")

  override fun fromJson(reader: JsonReader): SentryEventModel.ContextModel.OsModel {
    var name: String? = null
    var version: String? = null
    var versionCode: Int? = null
    var rooted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
        1 -> version = stringAdapter.fromJson(reader)
        // versionCode is the only key that may not be null; a null result throws unexpectedNull
        // naming both the property and the JSON key. As in every branch, a repeated key overwrites
        // the earlier value.
        2 -> versionCode = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("versionCode",
            "versionCode", reader)
        3 -> rooted = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SentryEventModel.ContextModel.OsModel(
        name = name,
        versionCode = versionCode ?: throw JsonErrors.missingProperty("versionCode", "versionCode",
            reader),
        version = version,
        rooted = rooted
    )
  }

  override fun toJson(writer: JsonWriter, value: SentryEventModel.ContextModel.OsModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.name("versionCode")
    intAdapter.toJson(writer, value.versionCode)
    writer.name("rooted")
    booleanAdapter.toJson(writer, value.rooted)
    writer.endObject()
  }

  /**
   * Capacity 59 is the exact length of the result: 21 characters of prefix, 37 of type name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(59) {
    append("GeneratedJsonAdapter(").append("SentryEventModel.ContextModel.OsModel")
        .append(')')
  }
}
