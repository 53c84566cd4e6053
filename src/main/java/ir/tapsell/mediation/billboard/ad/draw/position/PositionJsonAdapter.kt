/*
 * Reads and writes a Position as a JSON object with portrait and landscape keys, passing both
 * values to one OrientationPosition adapter obtained from Moshi. fromJson records which keys
 * appeared in a bit mask. When both appeared it calls the constructor directly; otherwise it calls
 * Kotlin's default-argument constructor through reflection, so an absent orientation gets its
 * empty default. That constructor is looked up once and then cached.
 */
package ir.tapsell.mediation.billboard.ad.draw.position

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION")
class PositionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Position>() {
    /**
     * selectName returns 0 for portrait, 1 for landscape, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

    private val orientationPositionAdapter: JsonAdapter<Position.OrientationPosition> =
        moshi.adapter<Position.OrientationPosition>(Position.OrientationPosition::class.java, emptySet(), "portrait")

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race between threads
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Position>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Position").append(')')
    }

    override fun fromJson(reader: JsonReader): Position {
        var portrait: Position.OrientationPosition? = null
        var landscape: Position.OrientationPosition? = null

        // Starts with every bit set. Bit 0 is cleared when portrait is read and bit 1 when
        // landscape is read, and a bit still set tells the default-argument constructor to use
        // that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here is rejected rather than replaced by the default.
                    portrait = orientationPositionAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "portrait", "portrait", reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    landscape = orientationPositionAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "landscape", "landscape", reader
                    )
                    mask0 = mask0 and (2).inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were present. With only portrait
        // present the mask is -2, and the else branch fills landscape with an empty
        // OrientationPosition.
        return if (mask0 == -4) {
            Position(
                portrait = portrait!!,
                landscape = landscape!!
            )
        } else {
            val localConstructor: Constructor<Position> =
                this.constructorRef ?: Position::class.java.getDeclaredConstructor(
                    Position.OrientationPosition::class.java,
                    Position.OrientationPosition::class.java,
                    Int::class.javaPrimitiveType,
                    JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(portrait, landscape, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Position?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("portrait")
        orientationPositionAdapter.toJson(writer, value_.portrait)
        writer.name("landscape")
        orientationPositionAdapter.toJson(writer, value_.landscape)
        writer.endObject()
    }
}
