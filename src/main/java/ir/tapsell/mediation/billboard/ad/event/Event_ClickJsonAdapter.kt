/*
 * Converts Event.Click to and from a JSON object keyed suggestionId, time, id and elementTag.
 * Reading fills locals and tracks in a bit mask which defaulted parameters were present. When both
 * time and id were present, it calls the constructor directly. Otherwise it calls Kotlin's
 * synthetic defaults constructor, looked up by reflection and cached, so missing values get
 * Clock.now() and a new id. Writing always emits all four keys.
 */
package ir.tapsell.mediation.billboard.ad.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util.Duration as Time
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonErrors

class Event_ClickJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Event.Click>() {
  /**
   * The order here fixes selectName's results: 0 is suggestionId, 1 is time, 2 is id, 3 is
   * elementTag.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("suggestionId", "time", "id", "elementTag")

  /**
   * This String adapter is reused for id and elementTag.
   */
  private val adIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adId")

  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(), "time")

  /**
   * Volatile makes a constructor cached by one thread visible to others. Threads racing on the
   * first use may each look it up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<Event.Click>? = null

  override fun fromJson(reader: JsonReader): Event.Click {
    reader.beginObject()
    // A cleared bit marks a defaulted parameter that was read; set bits use the default value.
    var mask0 = -1
    var adId: String? = null
    var time: Time? = null
    var id: String? = null
    var elementTag: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> adId = adIdAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("adId",
            "suggestionId", reader)
        1 -> {
          time = timeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("time", "time", reader)
          // Bit 1 (value 2) is time's position among the constructor parameters: adId is bit 0,
          // time bit 1, id bit 2.
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          id = adIdAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id", reader)
          // Clearing bit 2 (value 4) marks id as read.
          mask0 = mask0 and 4.inv()
        }
        3 -> elementTag = adIdAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("elementTag",
            "elementTag", reader)
      }
    }
    reader.endObject()
    // -1 with bits 1 and 2 cleared is -7, meaning both defaults were supplied. If only time was
    // read, the mask is -3 and the reflective path is taken.
    if (mask0 == -7) {
      // The casts hold because the mask proves that time and id were both assigned non-null
      // values.
      return Event.Click(
          adId = adId ?: throw JsonErrors.missingProperty("adId", "suggestionId", reader),
          time = time as Time,
          id = id as String,
          elementTag = elementTag ?: throw JsonErrors.missingProperty("elementTag", "elementTag", reader)
      )
    }
    // The synthetic constructor takes the four fields, the int mask and a
    // DefaultConstructorMarker. For each set bit, Kotlin replaces the passed null with the default
    // value.
    val localConstructor: Constructor<Event.Click> = this.constructorRef
        ?: Event.Click::class.java.getDeclaredConstructor(String::class.java, Time::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // adId and elementTag have no defaults, so they are still required on this path.
    return localConstructor.newInstance(
        adId ?: throw JsonErrors.missingProperty("adId", "suggestionId", reader),
        time,
        id,
        elementTag ?: throw JsonErrors.missingProperty("elementTag", "elementTag", reader),
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: Event.Click?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The names written match the options, so output from toJson reads back through fromJson.
    writer.name("suggestionId")
    adIdAdapter.toJson(writer, value.adId)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.name("id")
    adIdAdapter.toJson(writer, value.id)
    writer.name("elementTag")
    adIdAdapter.toJson(writer, value.elementTag)
    writer.endObject()
  }

  /**
   * 33 is the exact length: 21 for "GeneratedJsonAdapter(", 11 for "Event.Click", 1 for ")".
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Event.Click").append(')') }
}
