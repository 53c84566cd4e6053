/*
 * Reads and writes a WaterfallResponse.Rewarded as a JSON object with waterfallId and waterfall
 * keys, delegating each value to a Moshi adapter. fromJson collects both fields in nullable locals
 * while scanning the object, then builds the result only after endObject. toJson emits the same
 * keys in the same order.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

internal class WaterfallResponse_RewardedJsonAdapter(moshi: Moshi) :
  JsonAdapter<WaterfallResponse.Rewarded>() {
  val options: JsonReader.Options = JsonReader.Options.of("waterfallId", "waterfall")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "waterfallId")

  val waterfallAdapter: JsonAdapter<List<RawAdNetworkAdConfig.Rewarded>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RawAdNetworkAdConfig.Rewarded::class.java), setOf(), "waterfall")

  /**
   * The capacity 48 matches the output exactly: 21 prefix characters, 26 for the type name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("WaterfallResponse.Rewarded").append(')')
    }


  override fun fromJson(reader: JsonReader): WaterfallResponse.Rewarded {
    var _reader: JsonReader = reader
    _reader.beginObject()
    var waterfallId: String? = null
    var waterfall: List<RawAdNetworkAdConfig.Rewarded>? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // An explicit JSON null for either key throws unexpectedNull at once instead of counting
        // as a missing key.
        0 -> waterfallId = stringAdapter.fromJson(_reader) ?: throw JsonErrors.unexpectedNull("waterfallId",
            "waterfallId", _reader)
        1 -> waterfall = waterfallAdapter.fromJson(_reader) ?: throw JsonErrors.unexpectedNull("waterfall",
            "waterfall", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // Each field that was absent from the object makes missingProperty throw, so the constructor
    // only ever receives both values.
    return WaterfallResponse.Rewarded(
        waterfallId = waterfallId ?: throw JsonErrors.missingProperty("waterfallId", "waterfallId",
            _reader),
        waterfall = waterfall ?: throw JsonErrors.missingProperty("waterfall", "waterfall", _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WaterfallResponse.Rewarded?) {
    // Callers that need to write null have to wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("waterfallId")
    stringAdapter.toJson(writer, value.waterfallId)
    writer.name("waterfall")
    waterfallAdapter.toJson(writer, value.waterfall)
    writer.endObject()
  }
}
