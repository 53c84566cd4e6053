/*
 * Reads and writes BillboardNativeAdShowInfo as a JSON object whose content field is itself parsed
 * by the Moshi adapter for BillboardNativeAdContent. Both fields are required: each is collected
 * during the field loop and checked once the object closes. Unknown keys are skipped, and if a key
 * repeats, its last value wins.
 */
package ir.tapsell.mediation.adapter.billboard.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

internal class BillboardNativeAdShowInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BillboardNativeAdShowInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mediationAdId", "content")

  private val mediationAdIdAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "mediationAdId")

  /**
   * Looked up from Moshi, so nested content is parsed by whatever adapter it holds for
   * BillboardNativeAdContent.
   */
  private val contentAdapter: JsonAdapter<BillboardNativeAdContent> =
            moshi.adapter(BillboardNativeAdContent::class.java, emptySet(), "content")

  override fun fromJson(reader: JsonReader): BillboardNativeAdShowInfo {
    var mediationAdId: String? = null
    var content: BillboardNativeAdContent? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mediationAdId = mediationAdIdAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
              "mediationAdId", "mediationAdId", reader)
        }
        1 -> {
          content = contentAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("content",
              "content", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing properties are reported only here, after endObject, so a field absent from the JSON
    // fails after the whole object has been consumed.
    return BillboardNativeAdShowInfo(
        mediationAdId = mediationAdId ?: throw JsonErrors.missingProperty("mediationAdId",
            "mediationAdId", reader),
        content = content ?: throw JsonErrors.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BillboardNativeAdShowInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mediationAdId")
    mediationAdIdAdapter.toJson(writer, value.mediationAdId)
    writer.name("content")
    contentAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  /**
   * Capacity 47 is the exact length: 21 for the prefix, 25 for the class name, 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("BillboardNativeAdShowInfo").append(')') }
}
