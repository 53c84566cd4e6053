/*
 * Converts Header1Model to and from JSON with Moshi, using one shared String adapter for every
 * field. fromJson matches each key by its index in options and skips unknown keys. It throws if
 * any of the three fields is null or absent. toJson writes the three keys in a fixed order.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class Header1ModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Header1Model>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is event_id, 1 is sent_at and
   * 2 is dsn.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event_id",
      "sent_at",
      "dsn")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventId")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Header1Model").append(')') }

  override fun fromJson(reader: JsonReader): Header1Model {
    var eventId: String? = null
    var time: String? = null
    var dsn: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here. A key that is missing entirely is caught only when
        // the object is built below.
        0 -> eventId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("eventId",
            "event_id", reader)
        1 -> time = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("time", "sent_at",
            reader)
        2 -> dsn = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("dsn", "dsn", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"event_id":"a","dsn":"d"} leaves time null, so a missingProperty error naming
    // sent_at is thrown.
    return Header1Model(
        eventId = eventId ?: throw JsonErrors.missingProperty("eventId", "event_id", reader),
        time = time ?: throw JsonErrors.missingProperty("time", "sent_at", reader),
        dsn = dsn ?: throw JsonErrors.missingProperty("dsn", "dsn", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Header1Model?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event_id")
    stringAdapter.toJson(writer, value_.eventId)
    writer.name("sent_at")
    stringAdapter.toJson(writer, value_.time)
    writer.name("dsn")
    stringAdapter.toJson(writer, value_.dsn)
    writer.endObject()
  }
}
