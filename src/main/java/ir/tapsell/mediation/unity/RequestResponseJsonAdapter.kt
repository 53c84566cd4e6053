/*
 * Converts RequestResponse to and from a JSON object with the string fields requestId and adId,
 * using Moshi's reader and writer. Reading matches names against a fixed options table and skips
 * unknown keys. It fails on a null value or when either field is missing. Writing emits both
 * fields in a fixed order and rejects a null object.
 */
package ir.tapsell.mediation.unity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class RequestResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RequestResponse>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("requestId", "adId")

  @JvmField
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestId")

  override fun toString(): String = buildString(37) {  append("GeneratedJsonAdapter(").append("RequestResponse").append(')') }

  override fun fromJson(reader: JsonReader): RequestResponse {
    var requestId: String? = null
    var adId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options: 0 for requestId, 1 for adId, or -1 for any
      // other name.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> requestId = stringAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("requestId", "requestId", reader)
        1 -> adId = stringAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("adId", "adId", reader)
      }
    }
    reader.endObject()
    // Missing fields are caught only here, after the whole object is read, so a repeated key
    // simply overwrites the earlier value.
    return RequestResponse(
        requestId = requestId ?: throw JsonErrors.missingProperty("requestId", "requestId", reader),
        adId = adId ?: throw JsonErrors.missingProperty("adId", "adId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestId")
    stringAdapter.toJson(writer, value.requestId)
    writer.name("adId")
    stringAdapter.toJson(writer, value.adId)
    writer.endObject()
  }
}
