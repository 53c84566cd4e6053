/*
 * Converts OnClick.Internal to and from a JSON object with a single "action" field. That field
 * holds an InternalAction. Unknown names are skipped. A null or absent action throws. Writing a
 * null value throws.
 */
package ir.tapsell.mediation.billboard.ad.element

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class OnClick_InternalJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OnClick.Internal>() {
  private val options: JsonReader.Options = JsonReader.Options.of("action")

  /**
   * Parsing and writing of the enum are delegated to whatever adapter the Moshi instance supplies
   * for InternalAction.
   */
  private val actionAdapter: JsonAdapter<OnClick.Internal.InternalAction> =
      moshi.adapter(OnClick.Internal.InternalAction::class.java, emptySet(), "action")

  override fun fromJson(reader: JsonReader): OnClick.Internal {
    reader.beginObject()
    var action: OnClick.Internal.InternalAction? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // If "action" appears more than once, the last value read wins.
        0 -> action = actionAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("action", "action", reader)
      }
    }
    reader.endObject()
    // action is null here only when the key never appeared, so missingProperty is thrown.
    return OnClick.Internal(
        action = action ?: throw JsonErrors.missingProperty("action", "action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OnClick.Internal?) {
    // Wrap this adapter with nullSafe() to write nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.endObject()
  }

  /**
   * 38 is the exact length: 21 for "GeneratedJsonAdapter(", 16 for "OnClick.Internal", 1 for ")".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("OnClick.Internal").append(')') }
}
