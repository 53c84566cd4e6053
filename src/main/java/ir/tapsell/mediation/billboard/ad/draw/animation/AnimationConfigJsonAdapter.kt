/*
 * Converts AnimationConfig to and from a JSON object with the keys duration, repeatCount,
 * repeatMode and interpolator, handing each value to the Moshi adapter for its type. Reading
 * records in a bit mask which keys appeared. If all four did, the public constructor is called;
 * otherwise the Kotlin defaults constructor is looked up by reflection, cached, and given the mask
 * so that omitted keys take their declared defaults.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import app.billboard.InterpolatorType
import app.billboard.RepeatMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util.Duration as Time
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonErrors

class AnimationConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AnimationConfig>() {
  /**
   * The order of keys here fixes the indices that selectName returns, so it must stay in step with
   * the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "duration",
      "repeatCount",
      "repeatMode",
      "interpolator"
  )

  private val durationAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
      "duration")

  private val repeatCountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "repeatCount")

  private val repeatModeAdapter: JsonAdapter<RepeatMode> = moshi.adapter(RepeatMode::class.java,
      emptySet(), "repeatMode")

  private val interpolatorAdapter: JsonAdapter<InterpolatorType> =
      moshi.adapter(InterpolatorType::class.java, emptySet(), "interpolator")

  /**
   * This is filled on the first read that omits a key and reused afterwards; concurrent first
   * reads may each look it up and store their own result.
   */
  @Volatile
  private var constructorRef: Constructor<AnimationConfig>? = null

  override fun fromJson(reader: JsonReader): AnimationConfig {
    // Every bit starts set, and bits 0 to 3 are cleared as duration, repeatCount, repeatMode and
    // interpolator are read; a bit left set tells the defaults constructor to use that parameter's
    // default.
    var mask0 = -1
    var duration: Time? = null
    // This starts at 0 rather than null because it goes reflectively into a primitive int
    // parameter when the key is absent, and the set mask bit makes the constructor disregard it.
    var repeatCount: Int? = 0
    var repeatMode: RepeatMode? = null
    var interpolator: InterpolatorType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails through unexpectedNull instead of falling back to the
          // default, and a repeated key overwrites the earlier value.
          duration = durationAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("duration",
              "duration", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          repeatCount = repeatCountAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("repeatCount",
              "repeatCount", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          repeatMode = repeatModeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("repeatMode",
              "repeatMode", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          interpolator = interpolatorAdapter.fromJson(reader) ?: throw
              JsonErrors.unexpectedNull("interpolator", "interpolator", reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // For example, a body with only duration and repeatMode leaves -1 with bits 0 and 2 cleared,
    // which is 0xfffffffa; that fails this test, so repeatCount and interpolator get their
    // defaults on the reflective path.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AnimationConfig(
          duration = duration!!,
          repeatCount = repeatCount!!,
          repeatMode = repeatMode!!,
          interpolator = interpolator!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (localCache thread safe)
      val localConstructor: Constructor<AnimationConfig> = this.constructorRef ?:
          AnimationConfig::class.java.getDeclaredConstructor(Time::class.java,
              Int::class.javaPrimitiveType, RepeatMode::class.java, InterpolatorType::class.java,
              Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it }
      localConstructor.newInstance(
          duration,
          repeatCount,
          repeatMode,
          interpolator,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AnimationConfig?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("duration")
    durationAdapter.toJson(writer, value_.duration)
    writer.name("repeatCount")
    repeatCountAdapter.toJson(writer, value_.repeatCount)
    writer.name("repeatMode")
    repeatModeAdapter.toJson(writer, value_.repeatMode)
    writer.name("interpolator")
    interpolatorAdapter.toJson(writer, value_.interpolator)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AnimationConfig").append(')') }
}
