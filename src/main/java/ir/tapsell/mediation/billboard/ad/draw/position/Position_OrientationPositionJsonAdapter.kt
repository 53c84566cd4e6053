/*
 * Converts an OrientationPosition to and from a JSON object with left, top, right and bottom keys,
 * handing each value to one nullable SidePosition adapter. Unlike the Position adapter, it accepts
 * explicit nulls, because every edge is optional. Reading records the keys present in a bit mask
 * and chooses between the plain constructor and a cached reflective default-argument constructor,
 * so keys that never appear fall back to their null defaults.
 */
package ir.tapsell.mediation.billboard.ad.draw.position

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonErrors

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION")
class Position_OrientationPositionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Position.OrientationPosition>() {
    private val options: JsonReader.Options = JsonReader.Options.of("left", "top", "right", "bottom")

    /**
     * Typed as nullable, so a JSON null for any edge is stored as null instead of raising an
     * error.
     */
    private val sidePositionAdapter: JsonAdapter<Position.SidePosition?> =
        moshi.adapter(Position.SidePosition::class.java, emptySet(), "left")

    @Volatile
    private var constructorRef: Constructor<Position.OrientationPosition>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("Position.OrientationPosition").append(')')
    }

    override fun fromJson(reader: JsonReader): Position.OrientationPosition {
        var left: Position.SidePosition? = null
        var top: Position.SidePosition? = null
        var right: Position.SidePosition? = null
        var bottom: Position.SidePosition? = null

        // Bits 0 to 3 match left, top, right and bottom. Each bit is cleared when its key is read,
        // even if the value was null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    left = sidePositionAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    top = sidePositionAdapter.fromJson(reader)
                    mask0 = mask0 and (2).inv()
                }

                2 -> {
                    right = sidePositionAdapter.fromJson(reader)
                    mask0 = mask0 and (4).inv()
                }

                3 -> {
                    bottom = sidePositionAdapter.fromJson(reader)
                    mask0 = mask0 and (8).inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means all four low bits were cleared. For input with only left and top, the mask is
        // -1 & ~1 & ~2 = -4, so the reflective path runs and right and bottom take their defaults.
        return if (mask0 == -16) {
            Position.OrientationPosition(
                left = left,
                top = top,
                right = right,
                bottom = bottom
            )
        } else {
            val localConstructor: Constructor<Position.OrientationPosition> =
                this.constructorRef ?: Position.OrientationPosition::class.java.getDeclaredConstructor(
                    Position.SidePosition::class.java,
                    Position.SidePosition::class.java,
                    Position.SidePosition::class.java,
                    Position.SidePosition::class.java,
                    Int::class.javaPrimitiveType,
                    JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, while the mask tells the constructor
            // which arguments to ignore.
            localConstructor.newInstance(left, top, right, bottom, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Position.OrientationPosition?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Each edge is passed to the side adapter whether it is null or not.
        writer.beginObject()
        writer.name("left")
        sidePositionAdapter.toJson(writer, value_.left)
        writer.name("top")
        sidePositionAdapter.toJson(writer, value_.top)
        writer.name("right")
        sidePositionAdapter.toJson(writer, value_.right)
        writer.name("bottom")
        sidePositionAdapter.toJson(writer, value_.bottom)
        writer.endObject()
    }
}
