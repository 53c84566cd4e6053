/*
 * Parses and writes BillboardNativeAdDestroyInfo as a JSON object with two required string fields.
 * Values are gathered by name in any order and unknown names are skipped. The object is built only
 * after endObject, where a missing field throws.
 */
package ir.tapsell.mediation.adapter.billboard.unity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

internal class BillboardNativeAdDestroyInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BillboardNativeAdDestroyInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mediationAdId", "adId")

  /**
   * Shared by both fields; the mediationAdId label given here does not stop adId from using it.
   */
  private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "mediationAdId")

  override fun fromJson(reader: JsonReader): BillboardNativeAdDestroyInfo {
    var mediationAdId: String? = null
    var adId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mediationAdId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
              "mediationAdId", "mediationAdId", reader)
        }
        // As with mediationAdId, an explicit null throws at once, before the rest of the object is
        // read.
        1 -> {
          adId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("adId", "adId",
              reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BillboardNativeAdDestroyInfo(
        mediationAdId = mediationAdId ?: throw JsonErrors.missingProperty("mediationAdId",
            "mediationAdId", reader),
        adId = adId ?: throw JsonErrors.missingProperty("adId", "adId", reader)
    )
  }

  /**
   * A null value is rejected; callers that need to write null must wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: BillboardNativeAdDestroyInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mediationAdId")
    stringAdapter.toJson(writer, value.mediationAdId)
    writer.name("adId")
    stringAdapter.toJson(writer, value.adId)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("BillboardNativeAdDestroyInfo").append(')') }
}
