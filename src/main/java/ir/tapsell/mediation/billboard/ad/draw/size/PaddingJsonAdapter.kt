/*
 * Reads and writes Padding as a JSON object with the integer keys left, top, right and bottom,
 * using one Moshi Int adapter for all four. fromJson stores each recognised value and clears that
 * key's bit in a mask. When every key was present, it calls the four-argument constructor
 * directly. Otherwise it passes the mask to Padding's default-argument constructor, found by
 * reflection and cached, so missing keys take Padding's own defaults. toJson always writes all
 * four keys in a fixed order.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor

internal class PaddingJsonAdapter(moshi: Moshi) : JsonAdapter<Padding>() {
    /**
     * The option indexes 0 to 3 follow this order and are what the when branches match on;
     * selectName returns -1 for any other name, and such keys are skipped along with their values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("left", "top", "right", "bottom")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet()
        , "left")

    /**
     * Cached the first time a key is missing; volatile so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<Padding>? = null

    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter").append("(Padding)") }

    override fun fromJson(reader: JsonReader): Padding {
        // Each bit of mask0 is cleared once its property has been read; unread ones take the constructor defaults.
        var mask0 = -1
        reader.beginObject()
        var left: Int? = 0
        var top: Int? = 0
        var right: Int? = 0
        var bottom: Int? = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws a JsonDataException naming the key, and a repeated key
                    // overwrites the earlier value.
                    left = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("left", "left", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    top = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("top", "top", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    right = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("right", "right", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    bottom = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("bottom", "bottom", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 has all four low bits clear, meaning every key was read. For
        // {"left":4,"top":2} the mask ends at 0xfffffffc, so the reflective path runs and right
        // and bottom take their defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            return Padding(left!!, top!!,right!!,bottom!!)
        } else {
            val localConstructor: Constructor<Padding> = this.constructorRef ?:
            Padding::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,Int::class.javaPrimitiveType,Int::class.javaPrimitiveType,Int::class.javaPrimitiveType,Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Unread keys still carry their 0 initialisers, but their set mask bits make the
            // constructor use the defaults instead; the trailing null fills the marker parameter.
            return localConstructor.newInstance(left, top, right, bottom, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Padding?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("left")
        intAdapter.toJson(writer, value_.left)

        writer.name("top")
        intAdapter.toJson(writer, value_.top)

        writer.name("right")
        intAdapter.toJson(writer, value_.right)

        writer.name("bottom")
        intAdapter.toJson(writer, value_.bottom)

        writer.endObject()
    }
}
