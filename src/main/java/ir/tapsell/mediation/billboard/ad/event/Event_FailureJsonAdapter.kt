/*
 * Converts Event.Failure to and from a JSON object with the keys suggestionId (for adId), time, id
 * and message. fromJson reads keys in any order and ignores unknown ones. Reading time or id
 * clears its own bit in a mask. If both bits are cleared, the primary constructor is called.
 * Otherwise the defaults constructor, looked up once and kept in constructorRef, is invoked
 * reflectively with the mask so the class fills in what was absent. adId and message are
 * mandatory, and any field given as null throws.
 */
package ir.tapsell.mediation.billboard.ad.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util.Duration as Time
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [Event.Failure]'s generated `JsonAdapter`.
 */
public class Event_FailureJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Event.Failure>() {
  /**
   * Index order here must match the when branches in fromJson; a key not listed makes selectName
   * return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("suggestionId", "time", "id",
      "message")

  /**
   * Used for three properties, adId, id and message; "adId" only labels it in diagnostics.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "adId")

  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(), "time")

  @Volatile
  private var constructorRef: Constructor<Event.Failure>? = null

  public override fun fromJson(reader: JsonReader): Event.Failure {
    var adId: String? = null
    var time: Time? = null
    var id: String? = null
    var message: String? = null
    // Bit 1 (value 2) is for time and bit 2 (value 4) is for id; each is cleared once its field is
    // read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> adId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("adId",
            "suggestionId", reader)
        1 -> {
          time = timeAdapter.fromJson(reader) ?: throw unexpectedNull("time", "time",
              reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        // message has no mask bit, so a missing message is reported by missingProperty when the
        // object is built.
        3 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Holds only if both time and id were read. For example, input with time but no id leaves the
    // mask at 0xfffffffb and falls through to the reflective branch.
    return if (mask == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      Event.Failure(
        adId = adId ?: throw missingProperty("adId", "suggestionId", reader),
        time = time as Time,
        id = id as String,
        message = message ?: throw missingProperty("message", "message", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<Event.Failure> = this.constructorRef ?:
          Event.Failure::class.java.getDeclaredConstructor(String::class.java, Time::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask is passed in so the constructor replaces the unread time or id, which can still
      // be null here.
      localConstructor.newInstance(
          adId ?: throw missingProperty("adId", "suggestionId", reader),
          time,
          id,
          message ?: throw missingProperty("message", "message", reader),
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes each property in a fixed order under the names fromJson expects; a null value throws,
   * unlike a nullSafe wrapper.
   */
  public override fun toJson(writer: JsonWriter, value: Event.Failure?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestionId")
    stringAdapter.toJson(writer, value.adId)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  /**
   * 35 is an initial capacity only.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Event.Failure").append(')') }
}
