/*
 * Converts Size to and from a JSON object with portrait and landscape keys, and hands each value
 * to the OrientationSize adapter. fromJson records in a two-bit mask which keys appeared. With
 * both present, it calls the Size constructor directly. Otherwise it uses Size's default-argument
 * constructor through a cached reflective lookup, so a missing side becomes an empty
 * OrientationSize(). toJson writes both sides every time.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor

internal class SizeJsonAdapter(moshi: Moshi) : JsonAdapter<Size>() {
    private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

    private val orientationSizeAdapter: JsonAdapter<Size.OrientationSize> = moshi.adapter(
        Size.OrientationSize::class.java,
        emptySet()
        , "portrait")

    @Volatile
    private var constructorRef: Constructor<Size>? = null

    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter").append("(Size)") }

    override fun fromJson(reader: JsonReader): Size {
        // Each bit of mask0 is cleared once its property has been read; unread ones take the constructor defaults.
        var mask0 = -1
        reader.beginObject()
        var portrait: Size.OrientationSize? = null
        var landscape: Size.OrientationSize? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for either side throws rather than falling back to the
                    // default.
                    portrait = orientationSizeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("portrait", "portrait", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    landscape = orientationSizeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("landscape", "landscape", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has only bits 0 and 1 clear, so this branch is reached only when both keys
        // were read, which is why the casts to the non-null type hold. Given {"portrait":{}},
        // mask0 ends at 0xfffffffe and landscape takes its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            Size(portrait as Size.OrientationSize, landscape as Size.OrientationSize)
        } else {
            val localConstructor: Constructor<Size> = this.constructorRef ?:
            Size::class.java.getDeclaredConstructor(Size.OrientationSize::class.java,Size.OrientationSize::class.java,Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A missing side is passed as null, and its set mask bit makes the constructor
            // substitute the default.
            localConstructor.newInstance(portrait,landscape,mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Size?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("portrait")
        orientationSizeAdapter.toJson(writer, value_.portrait)
        writer.name("landscape")
        orientationSizeAdapter.toJson(writer, value_.landscape)
        writer.endObject()
    }
}
