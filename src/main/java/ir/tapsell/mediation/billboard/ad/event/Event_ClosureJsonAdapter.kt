/*
 * Converts Event.Closure to and from a JSON object with the keys suggestionId, time, id and
 * completionState; suggestionId carries the adId property. fromJson accepts fields in any order,
 * skips unknown keys, and uses a bit mask to track whether time and id were read. When both were
 * read, it calls the constructor directly. Otherwise it reflectively calls the defaults
 * constructor, cached in constructorRef, so the class supplies the missing values. adId and
 * completionState must be present, and an explicit null for any field throws.
 */
package ir.tapsell.mediation.billboard.ad.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.util.Duration as Time
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [Event.Closure]'s generated `JsonAdapter`.
 */
public class Event_ClosureJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Event.Closure>() {
  /**
   * selectName returns a key's index in this order, which the when branches in fromJson match, or
   * -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("suggestionId", "time", "id",
      "completionState")

  /**
   * One String adapter serves both adId and id; the last argument is only the property name used
   * in diagnostics.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "adId")

  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(), "time")

  /**
   * Reads and writes completionState as a JSON array of boxed Booleans.
   */
  private val completionStateAdapter: JsonAdapter<List<Boolean>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Boolean::class.javaObjectType),
      emptySet(), "completionState")

  @Volatile
  private var constructorRef: Constructor<Event.Closure>? = null

  public override fun fromJson(reader: JsonReader): Event.Closure {
    var adId: String? = null
    var time: Time? = null
    var id: String? = null
    var completionState: List<Boolean>? = null
    // The mask starts with every bit set. Reading time clears bit 1 (value 2), and reading id
    // clears bit 2 (value 4).
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // adId has no mask bit, so it is required. An explicit null throws here; a missing key
        // throws missingProperty when the object is built.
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
        3 -> completionState = completionStateAdapter.fromJson(reader) ?:
            throw unexpectedNull("completionState", "completionState", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals -1 with bits 1 and 2 cleared only when both time and id were read. For
    // example, JSON without id leaves the mask at 0xfffffffd, which takes the reflective path.
    return if (mask == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      Event.Closure(
        adId = adId ?: throw missingProperty("adId", "suggestionId", reader),
        time = time as Time,
        id = id as String,
        completionState = completionState ?: throw missingProperty("completionState",
            "completionState", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<Event.Closure> = this.constructorRef ?:
          Event.Closure::class.java.getDeclaredConstructor(String::class.java, Time::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared constructor order. time or id may still be null here, and
      // the bits still set in mask tell the constructor to use its own values for them.
      localConstructor.newInstance(
          adId ?: throw missingProperty("adId", "suggestionId", reader),
          time,
          id,
          completionState ?: throw missingProperty("completionState", "completionState", reader),
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes all four properties in a fixed order, under the same JSON names fromJson reads, so the
   * output can be read back.
   */
  public override fun toJson(writer: JsonWriter, value: Event.Closure?) {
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
    writer.name("completionState")
    completionStateAdapter.toJson(writer, value.completionState)
    writer.endObject()
  }

  /**
   * The 35 is only the builder's starting capacity, not a limit.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Event.Closure").append(')') }
}
