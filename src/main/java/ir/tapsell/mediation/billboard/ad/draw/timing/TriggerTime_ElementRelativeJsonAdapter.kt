/*
 * Reads and writes TriggerTime.ElementRelative as a JSON object with the keys elementTag, state,
 * delay and id. fromJson collects each known key into a nullable local and records in a bit mask
 * whether delay was seen. It then builds the object through either the primary constructor or
 * Kotlin's synthetic defaults constructor, and finally copies id into triggerId. toJson emits all
 * four keys, so triggerId survives a round trip.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util.Duration as Time
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime.ElementRelative
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor

class TriggerTime_ElementRelativeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ElementRelative>() {
  /**
   * The index order here fixes the when branches below: 0 is elementTag, 1 is state, 2 is delay
   * and 3 is id.
   */
  private val options: Options = Options.of("elementTag", "state", "delay", "id")

  private val elementTagAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "elementTag")

  private val stateAdapter: JsonAdapter<ElementRelative.ElementState> =
      moshi.adapter<ElementRelative.ElementState>(ElementRelative.ElementState::class.java,
      emptySet(), "state")

  private val delayAdapter: JsonAdapter<Time> = moshi.adapter<Time>(Time::class.java, emptySet(),
      "delay")

  @Volatile
  private var constructorRef: Constructor<ElementRelative>? = null

  public override fun fromJson(reader: JsonReader): ElementRelative {
    var elementTag: String? = null
    var state: ElementRelative.ElementState? = null
    var delay: Time? = null
    var _id: String? = null
    var lastIndex = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped. A repeated key keeps its last value, and an explicit JSON null
      // for any known key throws.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> elementTag = elementTagAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("elementTag",
            "elementTag", reader)
        1 -> state = stateAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("state", "state",
            reader)
        2 -> {
          delay = delayAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("delay", "delay",
              reader)
          // Bit 2 matches delay's position as the third constructor parameter. Clearing it turns
          // -1 into 0xfffffffb, which means no default is needed.
          lastIndex = lastIndex and 0xfffffffb.toInt()
        }
        // The id value is read with the String adapter that was created for elementTag.
        3 -> _id = elementTagAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id",
            reader)
      }
    }
    reader.endObject()
    val result: ElementRelative
    // Every defaulted property was read, so the primary constructor can be used
    if (lastIndex == 0xfffffffb.toInt()) {
      if (elementTag == null) {
        throw JsonErrors.missingProperty("elementTag", "elementTag", reader)
      }
      if (state == null) {
        throw JsonErrors.missingProperty("state", "state", reader)
      }
      result = ElementRelative(
          elementTag = elementTag,
          state = state,
          delay = delay as Time
      )
    } else {
      // The synthetic defaults constructor fills in the properties that were absent
      val localConstructor: Constructor<ElementRelative> = constructorRef
          ?: ElementRelative::class.java.getDeclaredConstructor(String::class.java,
              ElementRelative.ElementState::class.java, Time::class.java, Integer.TYPE,
              JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      if (elementTag == null) {
        throw JsonErrors.missingProperty("elementTag", "elementTag", reader)
      }
      if (state == null) {
        throw JsonErrors.missingProperty("state", "state", reader)
      }
      // The mask tells the synthetic constructor which parameters to default. With no delay key,
      // lastIndex stays -1 and bit 2 is set, so the null delay is replaced by 0 seconds; the
      // trailing null fills the marker parameter.
      result = localConstructor.newInstance(elementTag, state, delay,
          lastIndex, null)
    }
    // If no id key was present, the triggerId generated during construction is kept.
    result.triggerId = _id ?: result.triggerId
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: ElementRelative?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("elementTag")
    elementTagAdapter.toJson(writer, value_.elementTag)
    writer.name("state")
    stateAdapter.toJson(writer, value_.state)
    writer.name("delay")
    delayAdapter.toJson(writer, value_.delay)
    writer.name("id")
    elementTagAdapter.toJson(writer, value_.triggerId)
    writer.endObject()
  }

  /**
   * A capacity of 49 is the exact length: 21 characters for the prefix, 27 for the class name and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("TriggerTime.ElementRelative").append(')') }
}
