/*
 * Converts AdRequest.Interstitial to and from a JSON object whose one known key is zoneId, using a
 * String adapter taken from Moshi at construction. Reading tolerates unknown keys but needs zoneId
 * to be present and non-null. Writing emits a one-key object.
 */
package ir.tapsell.mediation.billboard.ad.load

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

internal class AdRequest_InterstitialJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdRequest.Interstitial>() {
  private val options: JsonReader.Options = JsonReader.Options.of("zoneId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "zoneId")

  public override fun fromJson(reader: JsonReader): AdRequest.Interstitial {
    var zoneId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is zoneId. -1 means an unlisted key, and both its name and its value are skipped
      // so the reader stays on the next key.
      when (reader.selectName(options)) {
        0 -> zoneId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("zoneId",
            "zoneId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdRequest.Interstitial(
        zoneId = zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, `value`: AdRequest.Interstitial?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("zoneId")
    stringAdapter.toJson(writer, value.zoneId)
    writer.endObject()
  }

  /**
   * 44 = 21 for the prefix + 22 for the name + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AdRequest.Interstitial").append(')') }
}
