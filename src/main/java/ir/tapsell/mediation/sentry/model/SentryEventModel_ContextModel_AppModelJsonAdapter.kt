/*
 * Maps the app context object to AppModel and back, and all six properties are optional. An absent
 * key and a JSON null both leave a property null. Three adapters cover the six properties: one for
 * the three strings, one for versionCode as a Long, and one Int adapter shared by minSdk and
 * targetSdk. fromJson and toJson use the same key names in the same order.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import sentry.MoshiAdapters

class SentryEventModel_ContextModel_AppModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SentryEventModel.ContextModel.AppModel>() {
  @JvmField val options: JsonReader.Options = JsonReader.Options.of("name",
      "packageName", "versionName", "versionCode", "minSdk", "targetSdk")

  /**
   * This one adapter serves name, packageName and versionName in both directions.
   */
  @JvmField val stringAdapter: JsonAdapter<String> = MoshiAdapters.createAdapter(moshi, String::class.java, "name", "moshi.adapter(String::cl\u2026      emptySet(), \"name\")")

  /**
   * Long::class.javaObjectType asks for the boxed java.lang.Long, which can hold null, matching
   * the nullable versionCode.
   */
  @JvmField val versionCodeAdapter: JsonAdapter<Long> = MoshiAdapters.createAdapter(moshi, Long::class.javaObjectType, "versionCode", "moshi.adapter(Long::clas\u2026mptySet(), \"versionCode\")")

  @JvmField val minSdkAdapter: JsonAdapter<Int> = MoshiAdapters.createAdapter(moshi, Int::class.javaObjectType, "minSdk", "moshi.adapter(Int::class\u2026    emptySet(), \"minSdk\")")

  override fun fromJson(reader: JsonReader): SentryEventModel.ContextModel.AppModel {
    var name: String? = null
    var packageName: String? = null
    var versionName: String? = null
    var versionCode: Long? = null
    var minSdk: Int? = null
    var targetSdk: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
        1 -> packageName = stringAdapter.fromJson(reader)
        2 -> versionName = stringAdapter.fromJson(reader)
        3 -> versionCode = versionCodeAdapter.fromJson(reader)
        4 -> minSdk = minSdkAdapter.fromJson(reader)
        // targetSdk reuses the minSdk adapter because both are nullable Int, and index 5 is the
        // sixth name in options.
        5 -> targetSdk = minSdkAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SentryEventModel.ContextModel.AppModel(
        name = name,
        packageName = packageName,
        versionName = versionName,
        versionCode = versionCode,
        minSdk = minSdk,
        targetSdk = targetSdk)
  }

  override fun toJson(writer: JsonWriter,
      value_: SentryEventModel.ContextModel.AppModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("packageName")
    stringAdapter.toJson(writer, value_.packageName)
    writer.name("versionName")
    stringAdapter.toJson(writer, value_.versionName)
    writer.name("versionCode")
    versionCodeAdapter.toJson(writer, value_.versionCode)
    writer.name("minSdk")
    minSdkAdapter.toJson(writer, value_.minSdk)
    writer.name("targetSdk")
    // targetSdk is written through the same shared Int adapter it is read with.
    minSdkAdapter.toJson(writer, value_.targetSdk)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SentryEventModel.ContextModel.AppModel)"
}
