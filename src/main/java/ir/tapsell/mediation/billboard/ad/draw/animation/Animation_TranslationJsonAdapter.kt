/*
 * Converts Animation.Translation to and from JSON objects with the keys valuesOfX, valuesOfY and
 * config. fromJson collects each key into a nullable local, skips unknown keys, and calls the
 * constructor once the object closes. All three properties are required, so no default mask or
 * reflection is needed, unlike the Scale adapter. toJson writes the same three keys in a fixed
 * order.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

internal class Animation_TranslationJsonAdapter(moshi: Moshi) :
        JsonAdapter<Animation.Translation>() {
  /**
   * Positions 0 to 2 in this list are the branch labels in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("valuesOfX", "valuesOfY", "config")

  /**
   * Shared by valuesOfX and valuesOfY.
   */
  private val listAdapter: JsonAdapter<List<Float>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(),
      "valuesOfX")

  private val configAdapter: JsonAdapter<AnimationConfig> =
      moshi.adapter(AnimationConfig::class.java, emptySet(), "config")

  override fun fromJson(reader: JsonReader): Animation.Translation {
    reader.beginObject()
    var valuesOfX: List<Float>? = null
    var valuesOfY: List<Float>? = null
    var config: AnimationConfig? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a present key throws unexpectedNull; if a key repeats, its last value
        // overwrites the earlier ones.
        0 -> valuesOfX = listAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("valuesOfX", "valuesOfX", reader)
        1 -> valuesOfY = listAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("valuesOfY", "valuesOfY", reader)
        2 -> config = configAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("config", "config", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked in argument order, so when several keys are missing, valuesOfX is the one
    // reported first.
    return Animation.Translation(
        valuesOfX = valuesOfX ?: throw Util.missingProperty("valuesOfX", "valuesOfX", reader),
        valuesOfY = valuesOfY ?: throw Util.missingProperty("valuesOfY", "valuesOfY", reader),
        config = config ?: throw Util.missingProperty("config", "config", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Animation.Translation?) {
    if (value == null) {
      // Null values are rejected, and toJson gives no special handling for empty lists.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valuesOfX")
    listAdapter.toJson(writer, value.valuesOfX)
    writer.name("valuesOfY")
    listAdapter.toJson(writer, value.valuesOfY)
    writer.name("config")
    configAdapter.toJson(writer, value.config)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Animation.Translation").append(')') }
}
