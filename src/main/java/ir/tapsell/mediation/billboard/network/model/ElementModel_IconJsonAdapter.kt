/*
 * Converts ElementModel.Icon to and from JSON objects with Moshi, handing each property to a
 * per-type adapter that is fetched once in the constructor. Reading matches keys against a fixed
 * name table, keeps each value in a local variable, and records in a bitmask which of the
 * properties with default values appeared. After the object closes, required properties are
 * checked and the Icon is built in one of two ways: through its primary constructor when every
 * default was supplied, or through a reflectively found constructor that also takes the mask.
 * Writing emits the properties in the same key order as the name table.
 */
package ir.tapsell.mediation.billboard.network.model

import color.Color2

import app.billboard.JsonWriters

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

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonErrors

/**
 * Every adapter comes from the Moshi instance passed in, so whatever adapters that instance has
 * registered for Size, Position, Color2 and the other types are the ones used here.
 */
class ElementModel_IconJsonAdapter(moshi: Moshi) : JsonAdapter<ElementModel.Icon>() {
    /**
     * Filled lazily by fromJson the first time an object leaves out a property with a default
     * value. It is volatile so a constructor stored by one thread is visible to others, which can
     * then skip the reflective lookup.
     */
    @Volatile
    @JvmField
    var constructorRef: Constructor<ElementModel.Icon>? = null
    @JvmField
    val listOfAnimationAdapter: JsonAdapter<List<Animation>>
    @JvmField
    val mandatoryAdapter: JsonAdapter<Boolean>
    /**
     * Key order matters. selectName returns an index into this list, and both the branches in
     * fromJson and the bits of the mask depend on those indices.
     */
    @JvmField
    val options: JsonReader.Options
    @JvmField
    val stringAdapter: JsonAdapter<String>
    /**
     * Holds the same String type as stringAdapter. The only difference is that fromJson accepts a
     * null result from it for secondaryName, while a null from stringAdapter is rejected.
     */
    @JvmField
    val stringNullableAdapter: JsonAdapter<String>
    /**
     * Shared by both the color key and the backgroundColor key.
     */
    @JvmField
    val colorNullableAdapter: JsonAdapter<Color2>
    @JvmField
    val shapeNullableAdapter: JsonAdapter<Shape>
    @JvmField
    val positionAdapter: JsonAdapter<Position>
    @JvmField
    val sizeAdapter: JsonAdapter<Size>
    @JvmField
    val timeAdapter: JsonAdapter<TriggerTime>
    @JvmField
    val visibilityAdapter: JsonAdapter<Visibility>
    /**
     * Also a TriggerTime adapter. fromJson keeps a null from it for hideTime, whereas a null for
     * appearTime is rejected.
     */
    @JvmField
    val timeNullableAdapter: JsonAdapter<TriggerTime>
    @JvmField
    val onClickAdapter: JsonAdapter<OnClick>

    init {
        val options2: JsonReader.Options = JsonReader.Options.of(
                "tag", "size", "position", "visibility", "appearTime", "hideTime",
                "mandatory", "onClick", "appearAnimations", "name", "secondaryName", "color",
                "backgroundColor", "shape")
        this.options = options2
        // The third argument only names the property in diagnostics, so this adapter, requested
        // under "tag", is also reused for "name".
        val adapter: JsonAdapter<String> = moshi.adapter(
                String::class.java,
                emptySet(), "tag")
        this.stringAdapter = adapter
        val adapter2: JsonAdapter<Size> = moshi.adapter(
                Size::class.java, emptySet(),
                "size")
        this.sizeAdapter = adapter2
        val adapter3: JsonAdapter<Position> = moshi.adapter(
                Position::class.java, emptySet(),
                "position")
        this.positionAdapter = adapter3
        val adapter4: JsonAdapter<Visibility> = moshi.adapter(
                Visibility::class.java, emptySet(),
                "visibility")
        this.visibilityAdapter = adapter4
        val adapter5: JsonAdapter<TriggerTime> = moshi.adapter(
                TriggerTime::class.java, emptySet(),
                "appearTime")
        this.timeAdapter = adapter5
        val adapter6: JsonAdapter<TriggerTime> = moshi.adapter(
                TriggerTime::class.java, emptySet(),
                "hideTime")
        this.timeNullableAdapter = adapter6
        val adapter7: JsonAdapter<Boolean> = moshi.adapter(
                Boolean::class.java, emptySet(),
                "mandatory")
        this.mandatoryAdapter = adapter7
        val adapter8: JsonAdapter<OnClick> = moshi.adapter(
                OnClick::class.java, emptySet(),
                "onClick")
        this.onClickAdapter = adapter8
        // Types.newParameterizedType builds List<Animation>, so Moshi resolves an element adapter
        // for Animation instead of treating the list as raw.
        val adapter9: JsonAdapter<List<Animation>> = moshi.adapter(
                Types.newParameterizedType(
                        List::class.java, Animation::class.java), emptySet(),
                "appearAnimations")
        this.listOfAnimationAdapter = adapter9
        val adapter10: JsonAdapter<String> = moshi.adapter(
                String::class.java, emptySet(),
                "secondaryName")
        this.stringNullableAdapter = adapter10
        val adapter11: JsonAdapter<Color2> = moshi.adapter(
                Color2::class.java, emptySet(),
                "color")
        this.colorNullableAdapter = adapter11
        val adapter12: JsonAdapter<Shape> = moshi.adapter(
                Shape::class.java, emptySet(), "shape")
        this.shapeNullableAdapter = adapter12
    }

    override fun fromJson(reader: JsonReader): ElementModel.Icon {
        reader.beginObject()
        // Each bit cleared here marks a property with a default value that was present in the JSON
        var i = -1
        // Each local starts as null so that a missing key can be told apart from a present one.
        // Bit n of the mask corresponds to constructor parameter n, and starting at -1 sets all 32
        // bits.
        var list: List<Animation>? = null
        var bool: Boolean? = null
        var str: String? = null
        var size: Size? = null
        var position: Position? = null
        var visibility: Visibility? = null
        var triggerTime: TriggerTime? = null
        var triggerTime2: TriggerTime? = null
        var onClick: OnClick? = null
        var color: Color2? = null
        var str2: String? = null
        var color2: Color2? = null
        var str3: String? = null
        var shape: Shape? = null
        // Keys may arrive in any order. A repeated key overwrites the earlier value and, for a
        // property with a default, clears the same bit again.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the name and the value of an unknown key are consumed so the reader
                    // stays aligned on the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    str = this.stringAdapter.fromJson(reader)
                    if (str == null) {
                        // An explicit JSON null for a non-null property fails right away. A
                        // missing key, by contrast, is only reported after the loop.
                        throw JsonErrors.unexpectedNull("tag", "tag", reader)
                    }
                }
                1 -> {
                    size = this.sizeAdapter.fromJson(reader)
                    if (size == null) {
                        throw JsonErrors.unexpectedNull("size", "size",
                                reader)
                    }
                }
                2 -> {
                    position = this.positionAdapter.fromJson(reader)
                    if (position == null) {
                        throw JsonErrors.unexpectedNull("position", "position", reader)
                    }
                }
                3 -> {
                    visibility = this.visibilityAdapter.fromJson(reader)
                    if (visibility == null) {
                        throw JsonErrors.unexpectedNull("visibility", "visibility", reader)
                    }
                }
                4 -> {
                    triggerTime = this.timeAdapter.fromJson(reader)
                    if (triggerTime == null) {
                        throw JsonErrors.unexpectedNull("appearTime", "appearTime", reader)
                    }
                }
                5 -> {
                    // There is no null check and no bit here. hideTime accepts null and has no
                    // default, so a missing key simply leaves it null.
                    triggerTime2 = this.timeNullableAdapter.fromJson(reader)
                }
                6 -> {
                    bool = this.mandatoryAdapter.fromJson(reader)
                    if (bool == null) {
                        throw JsonErrors.unexpectedNull("mandatory", "mandatory", reader)
                    }
                }
                7 -> {
                    onClick = this.onClickAdapter.fromJson(reader)
                    if (onClick == null) {
                        throw JsonErrors.unexpectedNull("onClick", "onClick", reader)
                    }
                }
                8 -> {
                    list = this.listOfAnimationAdapter.fromJson(reader)
                    if (list == null) {
                        throw JsonErrors.unexpectedNull("appearAnimations", "appearAnimations",
                                reader)
                    }
                    // -257 is ~256, which clears bit 8, the position of appearAnimations among the
                    // constructor parameters.
                    i = i and -257
                }
                9 -> {
                    str2 = this.stringAdapter.fromJson(reader)
                    if (str2 == null) {
                        throw JsonErrors.unexpectedNull("name", "name",
                                reader)
                    }
                }
                10 -> {
                    str3 = this.stringNullableAdapter.fromJson(reader)
                    // Clears bit 10 (~1024) even when the value read is null, so an explicit null
                    // overrides whatever default the class declares.
                    i = i and -1025
                }
                11 -> {
                    // color accepts null and clears no bit, so it has no default here and an
                    // absent key means null.
                    color = this.colorNullableAdapter.fromJson(reader)
                }
                12 -> {
                    color2 = this.colorNullableAdapter.fromJson(reader)
                    // ~4096 clears bit 12, which belongs to backgroundColor.
                    i = i and -4097
                }
                13 -> {
                    shape = this.shapeNullableAdapter.fromJson(reader)
                    // ~8192 clears bit 13, which belongs to shape.
                    i = i and -8193
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // -13569: every property with a default value was read, so the primary constructor is enough
        if (i == -13569) {
            // Required properties are checked in declaration order, so the first missing one is
            // the one reported. name is checked last.
            if (str == null) {
                throw JsonErrors.missingProperty("tag", "tag", reader)
            } else if (size == null) {
                throw JsonErrors.missingProperty("size", "size", reader)
            } else if (position == null) {
                throw JsonErrors.missingProperty("position", "position", reader)
            } else if (visibility == null) {
                throw JsonErrors.missingProperty("visibility", "visibility", reader)
            } else if (triggerTime == null) {
                throw JsonErrors.missingProperty("appearTime", "appearTime", reader)
            } else if (bool == null) {
                throw JsonErrors.missingProperty("mandatory", "mandatory", reader)
            } else if (onClick == null) {
                throw JsonErrors.missingProperty("onClick", "onClick",
                        reader)
            } else if (str2 != null) {
                // The cast on list holds because bit 8 can only be cleared after a non-null list
                // has been read.
                return ElementModel.Icon(
                        str, size, position, visibility, triggerTime, triggerTime2, bool, onClick, list as List<Animation>, str2, str3, color, color2, shape)
            } else {
                throw JsonErrors.missingProperty("name", "name",
                        reader)
            }
        } else {
            // Otherwise the synthetic constructor fills in the defaults for the bits still set
            var constructor: Constructor<ElementModel.Icon>? = this.constructorRef
            // On first use, the constructor is looked up with the fourteen property types plus an
            // int mask and Moshi's default-constructor marker. The result is then cached in
            // constructorRef.
            if (constructor == null) {
                constructor = ElementModel.Icon::class.java.getDeclaredConstructor(String::class.java,
                        Size::class.java, Position::class.java, Visibility::class.java, TriggerTime::class.java,
                        TriggerTime::class.java, Boolean::class.javaPrimitiveType, OnClick::class.java, List::class.java, String::class.java,
                        String::class.java,
                        Color2::class.java, Color2::class.java, Shape::class.java,
                        Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            if (str == null) {
                throw JsonErrors.missingProperty("tag", "tag", reader)
            } else if (size == null) {
                throw JsonErrors.missingProperty("size", "size", reader)
            } else if (position == null) {
                throw JsonErrors.missingProperty("position", "position", reader)
            } else if (visibility == null) {
                throw JsonErrors.missingProperty("visibility", "visibility", reader)
            } else if (triggerTime == null) {
                throw JsonErrors.missingProperty("appearTime", "appearTime", reader)
            } else if (bool == null) {
                throw JsonErrors.missingProperty("mandatory", "mandatory", reader)
            } else if (onClick == null) {
                throw JsonErrors.missingProperty("onClick", "onClick", reader)
            } else if (str2 != null) {
                // Example: JSON containing appearAnimations and shape but neither secondaryName
                // nor backgroundColor ends with i = ~(256 + 8192) = -8449. Bits 10 and 12 stay
                // set, so the constructor replaces those two null arguments with their defaults
                // and uses every other argument as passed. The trailing null fills the marker
                // parameter.
                val newInstance: ElementModel.Icon = constructor!!.newInstance(str, size, position,
                        visibility, triggerTime, triggerTime2, bool,
                        onClick, list, str2, str3, color, color2, shape,
                        i, null)
                return newInstance
            } else {
                throw JsonErrors.missingProperty("name", "name",
                        reader)
            }
        }
    }

    /**
     * Writes the keys in the same order as options, and each value goes through the same adapter
     * that reads it.
     */
    override fun toJson(writer: JsonWriter, icon: ElementModel.Icon?) {
        if (icon != null) {
            writer.beginObject()
            writer.name("tag")
            stringAdapter.toJson(writer, icon.tag)
            writer.name("size")
            sizeAdapter.toJson(writer, icon.size)
            writer.name("position")
            positionAdapter.toJson(writer, icon.position)
            writer.name("visibility")
            visibilityAdapter.toJson(writer, icon.visibility)
            writer.name("appearTime")
            timeAdapter.toJson(writer, icon.appearTime)
            writer.name("hideTime")
            // The hideTime key is filled from icon.time.
            timeNullableAdapter.toJson(writer, icon.time)
            writer.name("mandatory")
            val jsonAdapter: JsonAdapter<Boolean> = mandatoryAdapter
            // After the "mandatory" name is written, icon.hasTime, the Boolean adapter, the writer
            // and the next key name "onClick" are passed to JsonWriters.writeFlagAndString. The
            // following line then writes the onClick value.
            JsonWriters.writeFlagAndString(icon.hasTime, jsonAdapter, writer, "onClick")
            onClickAdapter.toJson(writer, icon.onClick)
            writer.name("appearAnimations")
            listOfAnimationAdapter.toJson(writer, icon.appearAnimations)
            writer.name("name")
            stringAdapter.toJson(writer, icon.name)
            writer.name("secondaryName")
            // secondaryName is written from icon.iconCode, and the two color keys from iconColor
            // and bgColor.
            stringNullableAdapter.toJson(writer, icon.iconCode)
            writer.name("color")
            colorNullableAdapter.toJson(writer, icon.iconColor)
            writer.name("backgroundColor")
            colorNullableAdapter.toJson(writer, icon.bgColor)
            writer.name("shape")
            shapeNullableAdapter.toJson(writer, icon.shape)
            writer.endObject()
            return
        }
        // A null Icon is rejected here. Callers that need null support wrap this adapter with
        // nullSafe(), as the message says.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    /**
     * Returns a fixed label that identifies this adapter wherever it is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ElementModel.Icon)"
    }
}
