/*
 * Maps Size.OrientationSize to and from a JSON object with width, height, dimensionRatio and
 * padding, and hands each value to a Moshi adapter for its type; width and height share the
 * DimensionSize adapter. Unlike the Padding and Size adapters, fromJson keeps a JSON null as the
 * delegate returns it and raises no error. A four-bit mask records which keys appeared. Only when
 * all four did is the constructor called directly; otherwise the cached default-argument
 * constructor fills the absent ones with null.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor

internal class Size_OrientationSizeJsonAdapter(moshi: Moshi) : JsonAdapter<Size.OrientationSize>() {
    /**
     * Indexes 0 to 3 select width, height, dimensionRatio and padding; any other name gives -1 and
     * is skipped along with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height", "dimensionRatio", "padding")

    private val dimensionSizeAdapter: JsonAdapter<DimensionSize> = moshi.adapter(
        DimensionSize::class.java,
        emptySet()
        , "width")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet()
        , "dimensionRatio")

    private val paddingAdapter: JsonAdapter<Padding?> = moshi.adapter(
        Padding::class.java,
        emptySet()
        , "padding")

    /**
     * Looked up by reflection the first time a key is missing, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<Size.OrientationSize>? = null

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter").append("(Size.OrientationSize)") }

    override fun fromJson(reader: JsonReader): Size.OrientationSize {
        // Each bit of mask0 is cleared once its property has been read; unread ones take the constructor defaults.
        var mask0 = -1
        reader.beginObject()
        var width: DimensionSize? = null
        var height: DimensionSize? = null
        var dimensionRatio: String? = null
        var padding: Padding? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check, so an explicit null is stored and still clears the
                    // bit, counting as read.
                    width = dimensionSizeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    height = dimensionSizeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    dimensionRatio = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    padding = paddingAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Even {"width":null} leaves mask0 at 0xfffffffe and takes the reflective path, although
        // every default here is also null.
        return if (mask0 == 0xfffffff0.toInt()) {
            Size.OrientationSize(width, height,dimensionRatio,padding)
        } else {
            val localConstructor: Constructor<Size.OrientationSize> = this.constructorRef ?:
            Size.OrientationSize::class.java.getDeclaredConstructor(DimensionSize::class.java,DimensionSize::class.java,String::class.java,Padding::class.java,Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(width,height,dimensionRatio,padding,mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Size.OrientationSize?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written in this fixed order, null ones included, through the same
        // delegate adapters used for reading.
        writer.beginObject()
        writer.name("width")
        dimensionSizeAdapter.toJson(writer, value_.width)

        writer.name("height")
        dimensionSizeAdapter.toJson(writer, value_.height)

        writer.name("dimensionRatio")
        stringAdapter.toJson(writer, value_.dimensionRatio)

        writer.name("padding")
        paddingAdapter.toJson(writer, value_.padding)

        writer.endObject()
    }
}
