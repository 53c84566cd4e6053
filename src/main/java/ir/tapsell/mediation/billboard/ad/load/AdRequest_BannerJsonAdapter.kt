/*
 * Converts AdRequest.Banner to and from a JSON object with the keys zoneId and bannerSize, handing
 * each value to an adapter taken from the Moshi instance at construction. fromJson gathers the
 * keys in any order into nullable locals and builds the Banner only after the closing brace.
 * toJson writes zoneId first, then bannerSize.
 */
package ir.tapsell.mediation.billboard.ad.load

import banner.BannerSize
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

internal class AdRequest_BannerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdRequest.Banner>() {
  /**
   * selectName answers with the index in this list: 0 for zoneId, 1 for bannerSize and -1 for any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("zoneId", "bannerSize")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "zoneId")

  private val bannerSizeAdapter: JsonAdapter<BannerSize> = moshi.adapter(BannerSize::class.java,
      emptySet(), "bannerSize")

  public override fun fromJson(reader: JsonReader): AdRequest.Banner {
    var zoneId: String? = null
    var bannerSize: BannerSize? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> zoneId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("zoneId",
            "zoneId", reader)
        // An explicit JSON null is rejected at once, while a repeated key just overwrites the
        // earlier value.
        1 -> bannerSize = bannerSizeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("bannerSize",
            "bannerSize", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdRequest.Banner(
        zoneId = zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId", reader),
        bannerSize = bannerSize ?: throw JsonErrors.missingProperty("bannerSize", "bannerSize", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, `value`: AdRequest.Banner?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("zoneId")
    stringAdapter.toJson(writer, value.zoneId)
    writer.name("bannerSize")
    bannerSizeAdapter.toJson(writer, value.bannerSize)
    writer.endObject()
  }

  /**
   * Capacity 38 is the exact length of the result: 21 for the prefix, 16 for the name and 1 for
   * the parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AdRequest.Banner").append(')') }
}
