/*
 * Reads and writes a Button element model as a JSON object through Moshi. Each property goes
 * through a child adapter that is looked up once, when the instance is built. fromJson matches
 * keys against the options table, keeps each value in a local and records in a bitmask which
 * defaulted properties were seen. When all of them were seen it calls the primary constructor;
 * otherwise it calls a cached reflective default-argument constructor and passes it that mask.
 * toJson writes all nineteen properties back under the same JSON keys, in the same order.
 */
package ir.tapsell.mediation.billboard.network.model

import app.billboard.Alignment
import app.billboard.EllipsizeMode
import color.Color
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.network.model.ElementModel.Button
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor

/**
 * Every child adapter is requested from moshi while this instance is being built, so each lookup
 * happens once rather than on every parse.
 */
class ElementModel_ButtonJsonAdapter(moshi: Moshi) : JsonAdapter<Button>() {

    /**
     * A key's position in this list is the index selectName returns, so the when branches 0 to 18
     * in fromJson depend on this exact order, and any key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tag", "size", "position", "visibility", "appearTime",
        "hideTime", "mandatory", "onClick", "appearAnimations", "text",
        "bgColor", "txtColor", "txtFontName", "txtAlignment", "txtSize",
        "txtMaxLines", "txtEllipsize", "removeFontPadding", "shape"
    )

    /**
     * Shared by tag, text and txtFontName; fromJson rejects a null result for each of them itself
     * rather than relying on this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "tag"
    )

    private val sizeAdapter: JsonAdapter<Size> = moshi.adapter(
        Size::class.java,
        emptySet(),
        "size"
    )

    private val positionAdapter: JsonAdapter<Position> = moshi.adapter(
        Position::class.java,
        emptySet(),
        "position"
    )

    private val visibilityAdapter: JsonAdapter<Visibility> = moshi.adapter(
        Visibility::class.java,
        emptySet(),
        "visibility"
    )

    private val appearTimeAdapter: JsonAdapter<TriggerTime> = moshi.adapter(
        TriggerTime::class.java,
        emptySet(),
        "appearTime"
    )

    private val hideTimeAdapter: JsonAdapter<TriggerTime> = moshi.adapter(
        TriggerTime::class.java,
        emptySet(),
        "hideTime"
    )

    /**
     * Looked up with the primitive type, unlike removeFontPaddingAdapter below, which uses the
     * boxed type so that its result may be null.
     */
    private val mandatoryAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "mandatory"
    )

    private val onClickAdapter: JsonAdapter<OnClick> = moshi.adapter(
        OnClick::class.java,
        emptySet(),
        "onClick"
    )

    /**
     * Kotlin's List and MutableList both map to java.util.List, so this parameterized type matches
     * the List<Animation> the field declares.
     */
    private val appearAnimationsAdapter: JsonAdapter<List<Animation>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Animation::class.java
        ),
        emptySet(),
        "appearAnimations"
    )

    /**
     * Shared by bgColor and txtColor.
     */
    private val colorAdapter: JsonAdapter<Color> = moshi.adapter(
        Color::class.java,
        emptySet(),
        "backgroundColor"
    )

    private val alignmentAdapter: JsonAdapter<Alignment> = moshi.adapter(
        Alignment::class.java,
        emptySet(),
        "textAlignment"
    )

    private val dimensionSizeAdapter: JsonAdapter<DimensionSize?> = moshi.adapter(
        DimensionSize::class.java,
        emptySet(),
        "textSize"
    )

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "textMaxLines"
    )

    private val ellipsizeModeAdapter: JsonAdapter<EllipsizeMode?> = moshi.adapter(
        EllipsizeMode::class.java,
        emptySet(),
        "textEllipsize"
    )

    private val removeFontPaddingAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "removeFontPadding"
    )

    private val shapeAdapter: JsonAdapter<Shape?> = moshi.adapter(
        Shape::class.java,
        emptySet(),
        "shape"
    )

    /**
     * Holds the reflective constructor once it has been found; Volatile makes a stored value
     * visible to other threads, and concurrent first calls can only each store an equal
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Button>? = null

    /**
     * The argument is only an initial capacity for the builder; the text is always the same fixed
     * label.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("ElementModel.Button")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Button {
        // Every property starts as null so that a missing key can be told apart from a read value;
        // required properties are checked only after the loop.
        var tag: String? = null
        // Each property with a default value clears its bit once it has been read
        var mask0 = -1
        var size: Size? = null
        var position: Position? = null
        var visibility: Visibility? = null
        var appearTime: TriggerTime? = null
        var hideTime: TriggerTime? = null
        var mandatory: Boolean? = null
        var onClick: OnClick? = null
        var appearAnimations: List<Animation>? = null
        var text: String? = null
        var bgColor: Color? = null
        var fgColor: Color? = null
        var textFontName: String? = null
        var textAlignment: Alignment? = null
        var textSize: DimensionSize? = null
        var textMaxLines: Int? = null
        var textEllipsize: EllipsizeMode? = null
        var removeFontPadding: Boolean? = null
        var shape: Shape? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input is simply read again, and the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys have both name and value skipped, so extra fields in the input
                    // are tolerated rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> tag = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("tag", "tag", reader)
                1 -> {
                    size = sizeAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("size", "size", reader)
                    // Each cleared bit number equals the property's position in the constructor:
                    // size is parameter 1, so 0xfffffffd clears bit 1, and text (parameter 9)
                    // clears 0xfffffdff.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    position = positionAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("position", "position", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                // visibility and appearTime clear no bit: they have no default here and are
                // required later through missingProperty.
                3 -> visibility = visibilityAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("visibility", "visibility", reader)
                4 -> appearTime = appearTimeAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("appearTime", "appearTime", reader)

                // Unlike its neighbours, hideTime accepts a JSON null and clears no bit, so it
                // stays null both when the key is absent and when it is null.
                5 -> hideTime = hideTimeAdapter.fromJson(reader)
                6 -> mandatory = mandatoryAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "mandatory", "mandatory", reader
                )

                7 -> onClick = onClickAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "onClick", "onClick", reader
                )

                8 -> {
                    appearAnimations = appearAnimationsAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("appearAnimations", "appearAnimations", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    text = stringAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("text", "text", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                // A JSON null is kept and still clears bit 10, so an explicit null reaches the
                // constructor in place of the default, while an absent key leaves the bit set.
                10 -> bgColor = colorAdapter.fromJson(reader)
                    .also { mask0 = mask0 and 0xfffffbff.toInt() }

                11 -> fgColor = colorAdapter.fromJson(reader)
                    .also { mask0 = mask0 and 0xfffff7ff.toInt() }

                12 -> {
                    textFontName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "textFontName", "txtFontName", reader
                    )
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    textAlignment = alignmentAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "textAlignment", "txtAlignment", reader
                    )
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                // The same pattern as bgColor: textSize, textMaxLines, textEllipsize,
                // removeFontPadding and shape all accept null and clear their bit either way.
                14 -> textSize = dimensionSizeAdapter.fromJson(reader)
                    .also { mask0 = mask0 and 0xffffbfff.toInt() }

                15 -> textMaxLines = integerAdapter.fromJson(reader)
                    .also { mask0 = mask0 and 0xffff7fff.toInt() }

                16 -> textEllipsize = ellipsizeModeAdapter.fromJson(reader)
                    .also { mask0 = mask0 and 0xfffeffff.toInt() }

                17 -> removeFontPadding = removeFontPaddingAdapter.fromJson(reader)
                    .also { mask0 = mask0 and 0xfffdffff.toInt() }

                18 -> shape = shapeAdapter.fromJson(reader)
                    .also { mask0 = mask0 and 0xfffbffff.toInt() }
            }
        }
        // 0xfff800f9 has bits 1, 2 and 8 to 18 cleared and every other bit still set from -1;
        // these are exactly the thirteen bits the loop can clear. For example, input that lacks
        // only "shape" leaves bit 18 set, giving 0xfffc00f9, so the reflective path is taken.
        reader.endObject()
        // All defaulted properties were present, so the primary constructor can be used directly
        if (mask0 == 0xfff800f9.toInt()) {
            // The casts cannot fail: size, position, appearAnimations, text, textFontName and
            // textAlignment clear their bits only after a null check, so on this path each of them
            // holds a value.
            return Button(
                tag = tag ?: throw JsonErrors.missingProperty("tag", "tag", reader),
                size = size as Size,
                position = position as Position,
                visibility = visibility ?: throw JsonErrors.missingProperty("visibility", "visibility", reader),
                appearTime = appearTime ?: throw JsonErrors.missingProperty("appearTime", "appearTime", reader),
                time = hideTime,
                hasTime = mandatory
                    ?: throw JsonErrors.missingProperty("mandatory", "mandatory", reader),
                onClick = onClick
                    ?: throw JsonErrors.missingProperty("onClick", "onClick", reader),
                appearAnimations = appearAnimations as List<Animation>,
                text = text as String,
                bgColor = bgColor,
                txtColor = fgColor,
                textFontName = textFontName as String,
                textAlignment = textAlignment as Alignment,
                txtSize = textSize,
                txtMaxLines = textMaxLines,
                txtEllipsize = textEllipsize,
                enabled = removeFontPadding,
                shape = shape
            )
        } else {
            // Looks up the extra constructor Kotlin emits for default arguments; its signature is
            // the nineteen property types followed by an int mask and the marker type. The lookup
            // runs at most once per instance while the cache stays filled.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: Button::class.java.getDeclaredConstructor(
                String::class.java,
                Size::class.java,
                Position::class.java,
                Visibility::class.java,
                TriggerTime::class.java,
                TriggerTime::class.java,
                Boolean::class.javaPrimitiveType,
                OnClick::class.java,
                List::class.java,
                String::class.java,
                Color::class.java,
                Color::class.java,
                String::class.java,
                Alignment::class.java,
                DimensionSize::class.java,
                Int::class.javaObjectType,
                EllipsizeMode::class.java,
                Boolean::class.javaObjectType,
                Shape::class.java,
                Int::class.javaPrimitiveType,
                JsonErrors.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // mask0 tells this constructor which arguments to replace with their defaults, so
            // unread properties such as size may be passed here as null. The trailing null fills
            // the marker parameter, which only serves to make the signature distinct.
            return localConstructor.newInstance(
                tag ?: throw JsonErrors.missingProperty("tag", "tag", reader),
                size,
                position,
                visibility ?: throw JsonErrors.missingProperty("visibility", "visibility", reader),
                appearTime ?: throw JsonErrors.missingProperty("appearTime", "appearTime", reader),
                hideTime,
                mandatory ?: throw JsonErrors.missingProperty("mandatory", "mandatory", reader),
                onClick ?: throw JsonErrors.missingProperty("onClick", "onClick", reader),
                appearAnimations,
                text,
                bgColor,
                fgColor,
                textFontName,
                textAlignment,
                textSize,
                textMaxLines,
                textEllipsize,
                removeFontPadding,
                shape,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property in the same order as the options table, so a value written here reads
     * back through matching indices in fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: Button?) {
        // Only a non-null Button can be written; callers that need nulls must wrap this adapter
        // with nullSafe.
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.name("size")
        sizeAdapter.toJson(writer, value_.size)
        writer.name("position")
        positionAdapter.toJson(writer, value_.position)
        writer.name("visibility")
        visibilityAdapter.toJson(writer, value_.visibility)
        writer.name("appearTime")
        appearTimeAdapter.toJson(writer, value_.appearTime)
        writer.name("hideTime")
        // The field names differ from the JSON keys here: time is written under hideTime and
        // hasTime under mandatory, the reverse of how fromJson fills them.
        hideTimeAdapter.toJson(writer, value_.time)
        writer.name("mandatory")
        mandatoryAdapter.toJson(writer, value_.hasTime)
        writer.name("onClick")
        onClickAdapter.toJson(writer, value_.onClick)
        writer.name("appearAnimations")
        appearAnimationsAdapter.toJson(writer, value_.appearAnimations)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("bgColor")
        // The one colorAdapter writes both colors; bgColor and txtColor differ only in the key
        // written before each value.
        colorAdapter.toJson(writer, value_.bgColor)
        writer.name("txtColor")
        colorAdapter.toJson(writer, value_.txtColor)
        writer.name("txtFontName")
        stringAdapter.toJson(writer, value_.textFontName)
        writer.name("txtAlignment")
        alignmentAdapter.toJson(writer, value_.textAlignment)
        writer.name("txtSize")
        dimensionSizeAdapter.toJson(writer, value_.txtSize)
        writer.name("txtMaxLines")
        integerAdapter.toJson(writer, value_.txtMaxLines)
        writer.name("txtEllipsize")
        ellipsizeModeAdapter.toJson(writer, value_.txtEllipsize)
        writer.name("removeFontPadding")
        // enabled is written under removeFontPadding, mirroring fromJson, which passes that key's
        // value into enabled.
        removeFontPaddingAdapter.toJson(writer, value_.enabled)
        writer.name("shape")
        shapeAdapter.toJson(writer, value_.shape)
        writer.endObject()
    }
}
