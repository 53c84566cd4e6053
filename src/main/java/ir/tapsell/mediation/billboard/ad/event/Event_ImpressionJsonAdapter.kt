/*
 * Converts Event.Impression to and from a JSON object with the keys suggestionId (holding adId),
 * time and id. fromJson walks the object, skips unknown keys, and clears one mask bit for each of
 * time and id it reads. With both read, it builds the event through its constructor. Otherwise it
 * reflectively calls the defaults constructor, cached after the first lookup, so the class
 * supplies the absent values. adId is the only field that must be present, and a null in any field
 * throws.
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
 * [Event.Impression]'s generated `JsonAdapter`.
 */
public class Event_ImpressionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Event.Impression>() {
  /**
   * Positions 0 to 2 are what selectName returns and what the when branches in fromJson test.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("suggestionId", "time", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "adId")

  /**
   * Delegates time conversion to whatever adapter moshi holds for the Duration type.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(), "time")

  @Volatile
  private var constructorRef: Constructor<Event.Impression>? = null

  public override fun fromJson(reader: JsonReader): Event.Impression {
    var adId: String? = null
    var time: Time? = null
    var id: String? = null
    // time owns bit 1 (value 2) and id owns bit 2 (value 4); both start set.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // adId is tracked by nullness, not the mask: a missing key fails later with
        // missingProperty.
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
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, a body with suggestionId and time only ends with a mask of 0xfffffffb, so it
    // skips this direct call.
    return if (mask == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      Event.Impression(
        adId = adId ?: throw missingProperty("adId", "suggestionId", reader),
        time = time as Time,
        id = id as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<Event.Impression> = this.constructorRef ?:
          Event.Impression::class.java.getDeclaredConstructor(String::class.java, Time::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // time or id may be null; the set bits in mask make the constructor use its own values for
      // them.
      localConstructor.newInstance(
          adId ?: throw missingProperty("adId", "suggestionId", reader),
          time,
          id,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Emits the three properties in a fixed order under the same JSON names that fromJson accepts.
   */
  public override fun toJson(writer: JsonWriter, value: Event.Impression?) {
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
    writer.endObject()
  }

  /**
   * 38 is just the builder's initial capacity.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Event.Impression").append(')') }
}
