/*
 * Reads and writes MediaSize.MediaOrientationSize as a JSON object with the keys width, height,
 * dimensionRatio, padding and resizeMode, handing each value to an adapter for its type. fromJson
 * records in a bit mask which keys appeared. When all five are present it calls the primary
 * constructor; otherwise it reaches Kotlin's defaults constructor through reflection, so absent
 * keys get their declared defaults. That reflected constructor is looked up once and cached in
 * constructorRef. toJson writes all five keys in a fixed order.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import app.billboard.ScaleType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor

class MediaSize_MediaOrientationSizeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaSize.MediaOrientationSize>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("width", "height", "dimensionRatio", "padding", "resizeMode")

    private val dimensionSizeAdapter: JsonAdapter<DimensionSize> =
            moshi.adapter(DimensionSize::class.java, emptySet(), "width")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "dimensionRatio")

    private val paddingAdapter: JsonAdapter<Padding?> = moshi.adapter(Padding::class.java,
            emptySet(), "padding")

    private val resizeModeAdapter: JsonAdapter<ScaleType> = moshi.adapter(ScaleType::class.java,
            emptySet(), "resizeMode")

    /**
     * Cached reflective handle. Concurrent first calls may each look it up, but every thread
     * stores the same constructor, so the race only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<MediaSize.MediaOrientationSize>? = null

    override fun toString() = buildString(52) {
            append("GeneratedJsonAdapter(").append("MediaSize.MediaOrientationSize").append(')') }

    override fun fromJson(reader: JsonReader): MediaSize.MediaOrientationSize {
        var width: DimensionSize? = null
        var height: DimensionSize? = null
        var dimensionRatio: String? = null
        var padding: Padding? = null
        var resizeMode: ScaleType? = null
        reader.beginObject()
        // Each cleared bit marks a parameter that was present in the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The first four fields accept a JSON null and keep it as null, yet they still
                // clear their bit. An explicit null therefore counts as present and overrides the
                // default.
                0 -> {
                    width = dimensionSizeAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    height = dimensionSizeAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    dimensionRatio = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    padding = paddingAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    // Only resizeMode rejects JSON null, because the property is non-nullable;
                    // leaving the key out is the way to get FIT.
                    resizeMode = resizeModeAdapter.fromJson(reader) ?: throw
                            JsonErrors.unexpectedNull("resizeMode", "resizeMode", reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, which happens only when every key was
        // seen. In that case resizeMode is known to be non-null and the cast cannot fail.
        return if (mask == 0xffffffe0.toInt()) {
            MediaSize.MediaOrientationSize(
                width = width,
                height = height,
                dimensionRatio = dimensionRatio,
                padding = padding,
                resizeMode = resizeMode as ScaleType
            )
        } else {
            // Some parameters were absent: let the defaults constructor fill them in.
            val localConstructor: Constructor<MediaSize.MediaOrientationSize> =
                this.constructorRef ?: MediaSize.MediaOrientationSize::class.java.getDeclaredConstructor(DimensionSize::class.java, DimensionSize::class.java, String::class.java, Padding::class.java, ScaleType::class.java, Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in mask tell the defaults constructor which arguments to replace. For
            // example, JSON with only width and resizeMode leaves mask at 0xffffffee, so height,
            // dimensionRatio and padding fall back to null. The trailing null fills the marker
            // parameter.
            localConstructor.newInstance(width, height, dimensionRatio, padding, resizeMode, mask,
                    
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MediaSize.MediaOrientationSize?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        dimensionSizeAdapter.toJson(writer, value_.width)
        writer.name("height")
        dimensionSizeAdapter.toJson(writer, value_.height)
        writer.name("dimensionRatio")
        stringAdapter.toJson(writer, value_.dimensionRatio)
        writer.name("padding")
        paddingAdapter.toJson(writer, value_.padding)
        writer.name("resizeMode")
        resizeModeAdapter.toJson(writer, value_.resizeMode)
        writer.endObject()
    }
}
