/*
 * Maps AdRequest.Native to and from a JSON object holding only zoneId, read and written through
 * the String adapter that Moshi provides at construction. fromJson scans the whole object before
 * it builds the ad, so extra keys may come before or after zoneId.
 */
package ir.tapsell.mediation.billboard.ad.load

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

internal class AdRequest_NativeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdRequest.Native>() {
  private val options: JsonReader.Options = JsonReader.Options.of("zoneId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "zoneId")

  public override fun fromJson(reader: JsonReader): AdRequest.Native {
    var zoneId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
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
    // Consuming the closing brace leaves the reader positioned after this object for any enclosing
    // parser.
    reader.endObject()
    // A zoneId that was never seen stays null here and becomes a missing-property error.
    return AdRequest.Native(
        zoneId = zoneId ?: throw JsonErrors.missingProperty("zoneId", "zoneId", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, `value`: AdRequest.Native?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("zoneId")
    stringAdapter.toJson(writer, value.zoneId)
    writer.endObject()
  }

  /**
   * 38 = 21 + 16 + 1 characters.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AdRequest.Native").append(')') }
}
