/*
 * Converts Animation.Fade to and from a JSON object that holds a values list of floats and an
 * AnimationConfig under config, which the adapter Moshi supplies for that type parses. Both keys
 * are required, so no bit mask or reflective constructor is involved.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class Animation_FadeJsonAdapter(moshi: Moshi) : JsonAdapter<Animation.Fade>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "values",
      "config"
  )

  private val valuesAdapter: JsonAdapter<List<Float>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Float::class.javaObjectType), emptySet(), "values")

  private val configAdapter: JsonAdapter<AnimationConfig> = moshi.adapter(AnimationConfig::class.java,
      emptySet(), "config")

  override fun fromJson(reader: JsonReader): Animation.Fade {
    // Both stay null until their key is read. A key still missing at the end of the object fails
    // through missingProperty, while an explicit JSON null fails earlier through unexpectedNull.
    var values: List<Float>? = null
    var config: AnimationConfig? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped, and when a key repeats, the last value wins.
          reader.skipName()
          reader.skipValue()
        }
        0 -> values = valuesAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("values", "values",
            reader)
        1 -> config = configAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("config", "config",
            reader)
      }
    }
    reader.endObject()
    return Animation.Fade(
        values = values ?: throw JsonErrors.missingProperty("values", "values", reader),
        config = config ?: throw JsonErrors.missingProperty("config", "config", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Animation.Fade?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    // Both keys are always written, values first.
    writer.beginObject()
    writer.name("values")
    valuesAdapter.toJson(writer, value_.values)
    writer.name("config")
    configAdapter.toJson(writer, value_.config)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Animation.Fade").append(')') }
}
