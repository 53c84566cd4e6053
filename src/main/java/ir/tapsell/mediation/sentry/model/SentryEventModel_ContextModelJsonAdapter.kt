/*
 * Reads and writes the contexts object of a SentryEventModel, whose app, os, device and user
 * entries each go through their own adapter. Unlike the top-level event, no key is required and a
 * JSON null is accepted for each one. An empty object {} therefore yields a ContextModel with all
 * four properties null. Unknown keys are skipped.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import sentry.MoshiAdapters

class SentryEventModel_ContextModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SentryEventModel.ContextModel>() {
  @JvmField val options: JsonReader.Options = JsonReader.Options.of("app", "os",
      "device", "user")

  @JvmField val appAdapter: JsonAdapter<SentryEventModel.ContextModel.AppModel> = MoshiAdapters.createAdapter(moshi, SentryEventModel.ContextModel.AppModel::class.java, "app", "moshi.adapter(SentryEven\u2026.java, emptySet(), \"app\")")

  @JvmField val osAdapter: JsonAdapter<SentryEventModel.ContextModel.OsModel> = MoshiAdapters.createAdapter(moshi, SentryEventModel.ContextModel.OsModel::class.java, "os", "moshi.adapter(SentryEven\u2026s.java, emptySet(), \"os\")")

  @JvmField val deviceAdapter: JsonAdapter<SentryEventModel.ContextModel.DeviceModel> = MoshiAdapters.createAdapter(moshi, SentryEventModel.ContextModel.DeviceModel::class.java, "device", "moshi.adapter(SentryEven\u2026va, emptySet(), \"device\")")

  /**
   * The user entry is typed as SentryEventModel.UserModel, a type declared on the event rather
   * than inside ContextModel.
   */
  @JvmField val userAdapter: JsonAdapter<SentryEventModel.UserModel> = MoshiAdapters.createAdapter(moshi, SentryEventModel.UserModel::class.java, "user", "moshi.adapter(SentryEven\u2026java, emptySet(), \"user\")")

  override fun fromJson(reader: JsonReader): SentryEventModel.ContextModel {
    var app: SentryEventModel.ContextModel.AppModel? = null
    var os: SentryEventModel.ContextModel.OsModel? = null
    var device: SentryEventModel.ContextModel.DeviceModel? = null
    var user: SentryEventModel.UserModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the options order app, os, device, user, and a repeated key keeps its last
      // value.
      when (reader.selectName(options)) {
        0 -> app = appAdapter.fromJson(reader)
        1 -> os = osAdapter.fromJson(reader)
        2 -> device = deviceAdapter.fromJson(reader)
        3 -> user = userAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before the model is built, so the reader is left just past this object for
    // the caller.
    reader.endObject()
    return SentryEventModel.ContextModel(
        app = app,
        os = os,
        device = device,
        user = user)
  }

  override fun toJson(writer: JsonWriter,
      value_: SentryEventModel.ContextModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are written on every call, in the same order as the options table, whichever
    // properties are null.
    writer.beginObject()
    writer.name("app")
    appAdapter.toJson(writer, value_.app)
    writer.name("os")
    osAdapter.toJson(writer, value_.os)
    writer.name("device")
    deviceAdapter.toJson(writer, value_.device)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SentryEventModel.ContextModel)"
}
