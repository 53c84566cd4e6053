/*
 * Reads and writes TriggerTime.Exact as a JSON object with the keys delay and id. fromJson uses
 * the primary constructor only when delay was present, and otherwise uses the synthetic defaults
 * constructor. It then applies id to triggerId, while toJson always writes both keys.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util.Duration as Time
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime.Exact
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor

class TriggerTime_ExactJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Exact>() {
  private val options: Options = Options.of("delay", "id")

  private val delayAdapter: JsonAdapter<Time> = moshi.adapter<Time>(Time::class.java, emptySet(),
      "delay")

  private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "id")

  @Volatile
  private var constructorRef: Constructor<Exact>? = null

  public override fun fromJson(reader: JsonReader): Exact {
    var delay: Time? = null
    var _id: String? = null
    var lastIndex = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, and a JSON null for either key throws instead of falling back to
      // a default.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          delay = delayAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("delay", "delay",
              reader)
          // Bit 0 is delay's position as the only constructor parameter, so reading delay turns
          // lastIndex from -1 into 0xfffffffe.
          lastIndex = lastIndex and 0xfffffffe.toInt()
        }
        1 -> _id = idAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id", reader)
      }
    }
    reader.endObject()
    val result: Exact
    // Every defaulted property was read, so the primary constructor can be used
    if (lastIndex == 0xfffffffe.toInt()) {
      result = Exact(
          delay = delay as Time
      )
    } else {
      // The synthetic defaults constructor fills in the properties that were absent
      val localConstructor: Constructor<Exact> = constructorRef
          ?: Exact::class.java.getDeclaredConstructor(Time::class.java, Integer.TYPE,
              JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // For example, with {"id":"x"} lastIndex stays -1, so bit 0 asks the synthetic constructor
      // to replace the null delay with 0 seconds. triggerId then becomes "x".
      result = localConstructor.newInstance(delay, lastIndex, null)
    }
    result.triggerId = _id ?: result.triggerId
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: Exact?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delay")
    delayAdapter.toJson(writer, value_.delay)
    writer.name("id")
    // The id is written every time, so decoding this output restores the same triggerId instead of
    // generating a new one.
    idAdapter.toJson(writer, value_.triggerId)
    writer.endObject()
  }

  /**
   * 39 is the exact length: a 21-character prefix, a 17-character class name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TriggerTime.Exact").append(')') }
}
