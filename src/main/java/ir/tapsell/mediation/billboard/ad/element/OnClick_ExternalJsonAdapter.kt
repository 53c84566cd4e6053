/*
 * Converts OnClick.External to and from a JSON object with a single "url" string. Names other than
 * "url" are skipped while reading. A null or absent url throws. Writing a null value throws
 * instead of emitting JSON null.
 */
package ir.tapsell.mediation.billboard.ad.element

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class OnClick_ExternalJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OnClick.External>() {
  /**
   * Index 0 stands for "url". selectName returns -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun fromJson(reader: JsonReader): OnClick.External {
    reader.beginObject()
    var url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // If "url" appears more than once, the last value read wins.
        0 -> url = urlAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("url", "url", reader)
      }
    }
    reader.endObject()
    // url is still null here only when the object had no "url" key, which raises missingProperty.
    return OnClick.External(
        url = url ?: throw JsonErrors.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OnClick.External?) {
    // Callers that need null output must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  /**
   * 38 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 16 for
   * "OnClick.External", 1 for ")".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("OnClick.External").append(')') }
}
