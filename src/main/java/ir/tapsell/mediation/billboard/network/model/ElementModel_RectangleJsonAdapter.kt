/*
 * Converts the JSON form of a rectangle billboard element to and from the `Rectangle` model using
 * Moshi, with one child adapter per property, each built once from the shared `Moshi` instance.
 * `fromJson` reads the object's names against a fixed option table into local variables and tracks
 * which defaulted parameters arrived in a bit mask. It then builds the result in one of two ways:
 * it calls the primary constructor directly when all defaulted values are present, or it calls a
 * reflectively found constructor with the mask otherwise. `toJson` writes all eleven names in a
 * fixed order.
 */
package ir.tapsell.mediation.billboard.network.model

import color.Color

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.network.model.ElementModel.Rectangle

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ElementModel_RectangleJsonAdapter(moshi: Moshi) : JsonAdapter<Rectangle>() {
    /**
     * The position of each name here is the index `selectName` returns, so the `when` branches in
     * `fromJson` depend on this order: "tag" is 0 and "shape" is 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag", "size", "position",
            "visibility", "appearTime", "hideTime", "mandatory", "onClick",
            "appearAnimations", "backgroundColor", "shape")

    private val tagAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "tag")

    private val sizeAdapter: JsonAdapter<Size> = moshi.adapter(Size::class.java,
            emptySet(), "size")

    private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java,
            emptySet(), "position")

    private val visibilityAdapter: JsonAdapter<Visibility> = moshi.adapter(Visibility::class.java,
            emptySet(), "visibility")

    private val appearTimeAdapter: JsonAdapter<TriggerTime> = moshi.adapter(TriggerTime::class.java,
            emptySet(), "appearTime")

    /**
     * This uses the same `TriggerTime` class as `appearTimeAdapter`, but its declared type is
     * nullable, so a JSON null for "hideTime" is stored rather than rejected.
     */
    private val hideTimeAdapter: JsonAdapter<TriggerTime?> = moshi.adapter(TriggerTime::class.java,
            emptySet(), "hideTime")

    private val mandatoryAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "mandatory")

    private val onClickAdapter: JsonAdapter<OnClick> = moshi.adapter(OnClick::class.java,
            emptySet(), "onClick")

    private val appearAnimationsAdapter: JsonAdapter<List<Animation>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Animation::class.java), emptySet(), "appearAnimations")

    private val backgroundColorAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java,
            emptySet(), "backgroundColor")

    private val shapeAdapter: JsonAdapter<Shape> = moshi.adapter(Shape::class.java,
            emptySet(), "shape")

    /**
     * This caches the reflective constructor after the first lookup. Two threads calling at the
     * same time may each look it up, and the later write replaces an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<Rectangle>? = null

    override fun fromJson(reader: JsonReader): Rectangle {
        var tag: String? = null
        var size: Size? = null
        var position: Position? = null
        var visibility: Visibility? = null
        var appearTime: TriggerTime? = null
        var hideTime: TriggerTime? = null
        var mandatory: Boolean? = null
        var onClick: OnClick? = null
        var appearAnimations: List<Animation>? = null
        var backgroundColor: Color? = null
        var shape: Shape? = null
        // All bits start set. A set bit means the constructor parameter at that index should take
        // its Kotlin default. Bit 8 (appearAnimations) and bit 10 (shape) are cleared when those
        // names are read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name is not in `options`, the result is -1, and both the name and its whole
            // value are skipped so the reader stays in step.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here with `unexpectedNull`. A name that is
                    // absent is caught later by `missingProperty` when the model is built.
                    tag = tagAdapter.fromJson(reader) ?: throw unexpectedNull("tag", "tag", reader)
                }
                1 -> {
                    size = sizeAdapter.fromJson(reader) ?: throw unexpectedNull("size", "size", reader)
                }
                2 -> {
                    position = positionAdapter.fromJson(reader) ?: throw unexpectedNull("position", "position", reader)
                }
                3 -> {
                    visibility = visibilityAdapter.fromJson(
                            reader) ?: throw unexpectedNull("visibility", "visibility", reader)
                }
                4 -> {
                    appearTime = appearTimeAdapter.fromJson(
                            reader) ?: throw unexpectedNull("appearTime", "appearTime", reader)
                }
                // Here, unlike the branches around it, a null value is accepted and no mask bit
                // changes.
                5 -> hideTime = hideTimeAdapter.fromJson(reader)
                6 -> {
                    mandatory = mandatoryAdapter.fromJson(reader) ?: throw unexpectedNull("mandatory", "mandatory",
                            reader)
                }
                7 -> {
                    onClick = onClickAdapter.fromJson(reader) ?: throw unexpectedNull("onClick", "onClick", reader)
                }
                8 -> {
                    appearAnimations = appearAnimationsAdapter.fromJson(
                            reader) ?: throw unexpectedNull("appearAnimations", "appearAnimations", reader)
                    // Reading the value clears bit 8 (0x100), so the constructor uses the parsed
                    // list instead of the default.
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    // No mask bit is cleared here, so an absent "backgroundColor" simply leaves
                    // the value null.
                    backgroundColor = backgroundColorAdapter.fromJson(reader)
                }
                10 -> {
                    shape = shapeAdapter.fromJson(reader)
                    // A null result is accepted as read, and bit 10 (0x400) is still cleared, so
                    // the value passed is the parsed null rather than the default.
                    mask = mask and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // Both defaulted properties were read, so the primary constructor can be called directly
        return if (mask == -1281) {
            Rectangle(
                tag = tag ?: throw missingProperty("tag", "tag", reader),
                size = size ?: throw missingProperty("size", "size", reader),
                position = position ?: throw missingProperty("position", "position", reader),
                visibility = visibility ?: throw missingProperty("visibility", "visibility", reader),
                appearTime = appearTime ?: throw missingProperty("appearTime", "appearTime", reader),
                time = hideTime,
                hasTime = mandatory ?: throw missingProperty("mandatory", "mandatory", reader),
                onClick = onClick ?: throw missingProperty("onClick", "onClick", reader),
                appearAnimations = appearAnimations as List<Animation>,
                fillColor = backgroundColor,
                shape = shape
            )
        } else {
            // The signature is the eleven property types plus an `Int` mask and Moshi's
            // default-constructor marker, which matches the synthetic constructor Kotlin generates
            // for default arguments. `appearAnimations` and `shape` may be null here, because
            // their mask bits make the constructor replace them with defaults.
            val localConstructor: Constructor<Rectangle> = this.constructorRef ?:
                    Rectangle::class.java.getDeclaredConstructor(String::class.java,
                            Size::class.java, Position::class.java, Visibility::class.java, TriggerTime::class.java, TriggerTime::class.java, Boolean::class.javaPrimitiveType, OnClick::class.java, List::class.java, Color::class.java, Shape::class.java, Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For example, if "shape" was present but "appearAnimations" was not, the mask is
            // -1025. Bit 8 is still set, so the constructor ignores the null list and uses its
            // default. The final null fills the marker slot.
            localConstructor.newInstance(
                tag ?: throw missingProperty("tag", "tag", reader),
                size ?: throw missingProperty("size", "size", reader),
                position ?: throw missingProperty("position", "position", reader),
                visibility ?: throw missingProperty("visibility", "visibility", reader),
                appearTime ?: throw missingProperty("appearTime", "appearTime", reader),
                hideTime,
                mandatory ?: throw missingProperty("mandatory", "mandatory", reader),
                onClick ?: throw missingProperty("onClick", "onClick", reader),
                appearAnimations,
                backgroundColor,
                shape,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Rectangle?) {
        // Null is rejected here; callers wanting null output must wrap the adapter with
        // `nullSafe()`.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag")
        tagAdapter.toJson(writer, value.tag)
        writer.name("size")
        sizeAdapter.toJson(writer, value.size)
        writer.name("position")
        positionAdapter.toJson(writer, value.position)
        writer.name("visibility")
        visibilityAdapter.toJson(writer, value.visibility)
        writer.name("appearTime")
        appearTimeAdapter.toJson(writer, value.appearTime)
        writer.name("hideTime")
        // JSON names differ from some model property names. "hideTime" comes from `time`,
        // "mandatory" from `hasTime`, and "backgroundColor" from `fillColor`, mirroring the
        // mapping in `fromJson`.
        hideTimeAdapter.toJson(writer, value.time)
        writer.name("mandatory")
        mandatoryAdapter.toJson(writer, value.hasTime)
        writer.name("onClick")
        onClickAdapter.toJson(writer, value.onClick)
        writer.name("appearAnimations")
        appearAnimationsAdapter.toJson(writer, value.appearAnimations)
        writer.name("backgroundColor")
        backgroundColorAdapter.toJson(writer, value.fillColor)
        writer.name("shape")
        shapeAdapter.toJson(writer, value.shape)
        writer.endObject()
    }

    /**
     * The capacity 44 is the exact length of "GeneratedJsonAdapter(" (21) plus
     * "ElementModel.Rectangle" (22) plus ")" (1).
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ElementModel.Rectangle").append(')')
    }
}
