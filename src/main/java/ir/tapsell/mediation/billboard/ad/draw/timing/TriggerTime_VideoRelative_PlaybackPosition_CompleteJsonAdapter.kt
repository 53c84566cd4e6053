/*
 * Reads and writes TriggerTime.VideoRelative.PlaybackPosition.Complete as a JSON object whose only
 * key, "delay", holds an app.util.Duration. While reading, fromJson records in a bit mask whether
 * delay was present. If it was, fromJson calls the constructor directly. Otherwise it calls
 * Kotlin's default-argument constructor through reflection, so the class's own default fills
 * delay. That constructor is looked up once and kept in constructorRef.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import app.util.Duration as Time
import java.lang.reflect.Constructor

public class TriggerTime_VideoRelative_PlaybackPosition_CompleteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TriggerTime.VideoRelative.PlaybackPosition.Complete>() {
    private val options: JsonReader.Options = JsonReader.Options.of("delay")

    private val delayAdapter: JsonAdapter<Time> = moshi.adapter<Time>(Time::class.java,
            emptySet(), "delay")

    /**
     * The capacity of 73 is the exact length: 21 + 51 for the type name + 1.
     */
    public override fun toString(): String = buildString(73) {
        append("GeneratedJsonAdapter(").append("TriggerTime.VideoRelative.PlaybackPosition.Complete").append(')')
    }

    public override fun fromJson(reader: JsonReader): TriggerTime.VideoRelative.PlaybackPosition.Complete {
        var delay: Time? = null
        // All bits start set, and bit 0 is cleared only when "delay" is read. A set bit tells the
        // default-argument constructor to use the default for that parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    delay = this.delayAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("delay", "delay", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // For example, {"delay": ...} gives -1 and 0xfffffffe = 0xfffffffe, so the direct
        // constructor runs; {} leaves -1, so the reflective path runs.
        return if (mask0 == 0xfffffffe.toInt()) {
            TriggerTime.VideoRelative.PlaybackPosition.Complete(
                delay = delay as Time
            )
        } else {
            // The default-argument constructor takes the declared parameters, then the mask, then
            // a marker argument, which is passed as null below.
            val localConstructor = constructorRef ?: TriggerTime.VideoRelative.PlaybackPosition.Complete::class.java.getDeclaredConstructor(Time::class.java, Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also{ constructorRef = it}
            localConstructor.newInstance(delay, mask0, null)
        }
    }

    /**
     * This field is volatile so that a constructor cached by one thread is seen by others. Two
     * threads that race both resolve the same constructor, so a repeated lookup only costs time.
     */
    @Volatile
    private var constructorRef: Constructor<TriggerTime.VideoRelative.PlaybackPosition.Complete>?
    = null

    public override fun toJson(writer: JsonWriter, `value`: TriggerTime.VideoRelative.PlaybackPosition.Complete?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // delay is written even when it equals the class default.
        writer.beginObject()
        writer.name("delay")
        this.delayAdapter.toJson(writer, `value`.delay)
        writer.endObject()
    }
}
