/*
 * Reads and writes TriggerTime.VideoRelative.PlaybackPosition.Start as a JSON object with a single
 * optional "delay" key of type app.util.Duration. fromJson clears a mask bit when delay is read.
 * With the bit cleared it calls the constructor directly; with the bit still set it calls the
 * default-argument constructor reflectively, so the class default applies. That constructor is
 * resolved on first need and cached in constructorRef. toJson writes the one key back.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import app.util.Duration as Time
import java.lang.reflect.Constructor

public class TriggerTime_VideoRelative_PlaybackPosition_StartJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TriggerTime.VideoRelative.PlaybackPosition.Start>() {
    private val options: JsonReader.Options = JsonReader.Options.of("delay")

    private val delayAdapter: JsonAdapter<Time> = moshi.adapter<Time>(Time::class.java,
            emptySet(), "delay")

    /**
     * The capacity of 70 is the exact length: 21 + 48 for the type name + 1.
     */
    public override fun toString(): String = buildString(70) {
        append("GeneratedJsonAdapter(").append("TriggerTime.VideoRelative.PlaybackPosition.Start").append(')')
    }

    public override fun fromJson(reader: JsonReader): TriggerTime.VideoRelative.PlaybackPosition.Start {
        var delay: Time? = null
        // -1 sets every bit. Bit 0 stands for delay and stays set, meaning "use the default",
        // unless the key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for delay throws here instead of falling back to the default.
                    delay = this.delayAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("delay", "delay", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // For example, a body without "delay" keeps mask0 at -1, which differs from 0xfffffffe, so
        // the else branch runs.
        return if (mask0 == 0xfffffffe.toInt()) {
            TriggerTime.VideoRelative.PlaybackPosition.Start(
                delay = delay as Time
            )
        } else {
            // The lookup asks for the declared parameter type, an int mask and the marker type;
            // newInstance below passes null for the marker.
            val localConstructor = constructorRef ?: TriggerTime.VideoRelative.PlaybackPosition.Start::class.java.getDeclaredConstructor(Time::class.java, Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also{ constructorRef = it}
            localConstructor.newInstance(delay, mask0, null)
        }
    }

    /**
     * This field is volatile so the cached constructor is visible across threads. Concurrent first
     * calls may each resolve it, and they end with the same result.
     */
    @Volatile
    private var constructorRef: Constructor<TriggerTime.VideoRelative.PlaybackPosition.Start>? = null

    public override fun toJson(writer: JsonWriter, `value`: TriggerTime.VideoRelative.PlaybackPosition.Start?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delay")
        this.delayAdapter.toJson(writer, `value`.delay)
        writer.endObject()
    }
}
