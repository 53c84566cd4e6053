/*
 * Converts a SentryEventModel to and from a JSON object with nine keys, handing each value to a
 * per-property adapter that the constructor builds once from the supplied Moshi. Reading walks the
 * object key by key, matches names against a fixed options table and keeps each value in a local
 * variable. The model is built only after the whole object is consumed, so a missing required key
 * is reported after endObject. Writing emits all nine keys in one fixed order.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import sentry.MoshiAdapters

class SentryEventModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SentryEventModel>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson depend on this order, and inserting a name in the middle shifts every later branch.
   */
  @JvmField val options: JsonReader.Options = JsonReader.Options.of("platform",
      "level", "release", "tags", "message", "modules", "contexts", "extra",
      "exception")

  /**
   * This one String adapter reads and writes platform, level and release, while message gets its
   * own adapter.
   */
  @JvmField val stringAdapter: JsonAdapter<String> = MoshiAdapters.createAdapter(moshi, String::class.java, "platform", "moshi.adapter(String::cl\u2026ySet(),\n      \"platform\")")

  @JvmField val tagsAdapter: JsonAdapter<SentryEventModel.TagsModel> = MoshiAdapters.createAdapter(moshi, SentryEventModel.TagsModel::class.java, "tags", "moshi.adapter(SentryEven\u2026java, emptySet(), \"tags\")")

  @JvmField val messageAdapter: JsonAdapter<String> = MoshiAdapters.createAdapter(moshi, String::class.java, "message", "moshi.adapter(String::cl\u2026   emptySet(), \"message\")")

  @JvmField val modulesAdapter: JsonAdapter<SentryEventModel.ModulesModel> = MoshiAdapters.createAdapter(moshi, SentryEventModel.ModulesModel::class.java, "modules", "moshi.adapter(SentryEven\u2026a, emptySet(), \"modules\")")

  @JvmField val contextsAdapter: JsonAdapter<SentryEventModel.ContextModel> = MoshiAdapters.createAdapter(moshi, SentryEventModel.ContextModel::class.java, "contexts", "moshi.adapter(SentryEven\u2026, emptySet(), \"contexts\")")

  /**
   * This adapter comes from moshi.adapter for Map<String, Any> rather than through MoshiAdapters,
   * so the values inside extra are read as untyped Any.
   */
  @JvmField val extraAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "extra")

  @JvmField val exceptionAdapter: JsonAdapter<SentryEventModel.ExceptionModel> = MoshiAdapters.createAdapter(moshi, SentryEventModel.ExceptionModel::class.java, "exception", "moshi.adapter(SentryEven\u2026 emptySet(), \"exception\")")

  override fun fromJson(reader: JsonReader): SentryEventModel {
    var platform: String? = null
    var level: String? = null
    var release: String? = null
    var tags: SentryEventModel.TagsModel? = null
    var message: String? = null
    var modules: SentryEventModel.ModulesModel? = null
    var contexts: SentryEventModel.ContextModel? = null
    var extra: Map<String, Any?>? = null
    var exception: SentryEventModel.ExceptionModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key fails at once, before later keys are read:
        // {"platform":null} throws here. message and exception have no such check and may stay
        // null. A repeated key overwrites the earlier value, so its last occurrence wins.
        0 -> platform = stringAdapter.fromJson(reader) ?: throw unexpectedNull("platform", "platform", reader)
        1 -> level = stringAdapter.fromJson(reader) ?: throw unexpectedNull("level", "level", reader)
        2 -> release = stringAdapter.fromJson(reader) ?: throw unexpectedNull("release", "release", reader)
        3 -> tags = tagsAdapter.fromJson(reader) ?: throw unexpectedNull("tags", "tags", reader)
        4 -> message = messageAdapter.fromJson(reader)
        5 -> modules = modulesAdapter.fromJson(reader) ?: throw unexpectedNull("modules", "modules", reader)
        6 -> contexts = contextsAdapter.fromJson(reader) ?: throw unexpectedNull("contexts", "contexts", reader)
        7 -> extra = extraAdapter.fromJson(reader) ?: throw unexpectedNull("extra", "extra", reader)
        8 -> exception = exceptionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // For a name outside options, skipName drops the name and skipValue drops its whole
          // value, nested objects included, so the next hasNext sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared are caught here in argument order: if both platform and extra are
    // absent, the error names platform.
    return SentryEventModel(
        platform = platform ?: throw missingProperty("platform", "platform", reader),
        level = level ?: throw missingProperty("level", "level", reader),
        release = release ?: throw missingProperty("release", "release", reader),
        tags = tags ?: throw missingProperty("tags", "tags", reader),
        message = message,
        modules = modules ?: throw missingProperty("modules", "modules", reader),
        contexts = contexts ?: throw missingProperty("contexts", "contexts", reader),
        extra = extra ?: throw missingProperty("extra", "extra", reader),
        exception = exception)
  }

  /**
   * A null model is refused outright instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: SentryEventModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // message and exception are written even when null, and whether a null appears in the output
    // is left to their adapters and the writer.
    writer.beginObject()
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("level")
    stringAdapter.toJson(writer, value_.level)
    writer.name("release")
    stringAdapter.toJson(writer, value_.release)
    writer.name("tags")
    tagsAdapter.toJson(writer, value_.tags)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.name("modules")
    modulesAdapter.toJson(writer, value_.modules)
    writer.name("contexts")
    contextsAdapter.toJson(writer, value_.contexts)
    writer.name("extra")
    extraAdapter.toJson(writer, value_.extra)
    writer.name("exception")
    exceptionAdapter.toJson(writer, value_.exception)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SentryEventModel)"
}
