/*
 * Maps a ProxyData to and from a JSON object with the keys host and port. fromJson scans the
 * object, matches keys by their index in the options table, delegates values to a String or Int
 * adapter, and requires both keys to be present and non-null before constructing the result.
 * toJson writes host and then port.
 */
package ir.tapsell.mediation.proxy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

internal class ProxyDataJsonAdapter(moshi: Moshi) : JsonAdapter<ProxyData>() {
  val options: JsonReader.Options = JsonReader.Options.of("host", "port")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "host")

  val portAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "port")

  /**
   * The capacity 31 is the exact length of the result: 21 characters of prefix, 9 for ProxyData
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ProxyData").append(')')
    }


  override fun fromJson(reader: JsonReader): ProxyData {
    var _reader: JsonReader = reader
    _reader.beginObject()
    var host: String? = null
    var port: Int? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> host = stringAdapter.fromJson(_reader) ?: throw JsonErrors.unexpectedNull("host", "host",
            _reader)
        // Because port is a non-null Int, a JSON null here throws unexpectedNull rather than
        // leaving the value unset.
        1 -> port = portAdapter.fromJson(_reader) ?: throw JsonErrors.unexpectedNull("port", "port", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // If either key never appeared, missingProperty throws after the whole object has been
    // consumed.
    return ProxyData(
        host = host ?: throw JsonErrors.missingProperty("host", "host", _reader),
        port = port ?: throw JsonErrors.missingProperty("port", "port", _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ProxyData?) {
    // A null value throws instead of being written, unless the adapter is wrapped with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("host")
    stringAdapter.toJson(writer, value.host)
    writer.name("port")
    portAdapter.toJson(writer, value.port)
    writer.endObject()
  }
}
