/*
 * Converts BillboardNativeAdContent to and from a JSON object with Moshi. fromJson reads fields in
 * any order into local nullable variables, matching names through the precomputed options table.
 * It builds the data class only at the end, so a missing or null adId fails while the five
 * optional strings stay null when absent. toJson writes all six names in a fixed order. Both
 * string adapters are created once in the constructor and reused for every call.
 */
package ir.tapsell.mediation.adapter.billboard.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

internal class BillboardNativeAdContentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BillboardNativeAdContent>() {
  /**
   * Option order fixes the indexes selectName returns: adId is 0 and imageUrl is 5, matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adId", "title", "description",
      "iconUrl", "callToActionText", "imageUrl")

  private val adIdAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "adId")

  /**
   * One adapter serves all five optional fields; the "title" name given here does not limit it to
   * that field.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

  override fun fromJson(reader: JsonReader): BillboardNativeAdContent {
    var adId: String? = null
    var title: String? = null
    var description: String? = null
    var iconUrl: String? = null
    var callToActionText: String? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for adId fails at once, while an absent adId is caught only
          // after the loop.
          adId = adIdAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("adId", "adId",
              reader)
        }
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> iconUrl = nullableStringAdapter.fromJson(reader)
        4 -> callToActionText = nullableStringAdapter.fromJson(reader)
        5 -> imageUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown names, index -1, are skipped with their values, so extra fields from the
          // sender are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BillboardNativeAdContent(
        adId = adId ?: throw JsonErrors.missingProperty("adId", "adId", reader),
        title = title,
        description = description,
        iconUrl = iconUrl,
        callToActionText = callToActionText,
        imageUrl = imageUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: BillboardNativeAdContent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adId")
    adIdAdapter.toJson(writer, value.adId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("iconUrl")
    nullableStringAdapter.toJson(writer, value.iconUrl)
    writer.name("callToActionText")
    nullableStringAdapter.toJson(writer, value.callToActionText)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BillboardNativeAdContent").append(')') }
}
