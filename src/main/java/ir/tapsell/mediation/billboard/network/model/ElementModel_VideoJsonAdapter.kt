/*
 * Converts a video ad element between JSON and ElementModel.Video using Moshi. fromJson matches
 * each key by its position in a fixed name table and passes the value to a delegate adapter for
 * its type. It also records, in a bit mask, which of the four properties that have defaults were
 * present. It then builds the object through the primary constructor, or through Kotlin's
 * synthetic defaults constructor when any of those four was missing. toJson writes every property
 * back under the same keys in the same order. Several keys fill properties with different names,
 * such as mandatory for hasTime.
 */
package ir.tapsell.mediation.billboard.network.model

import colors.Color
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors
import app.billboard.JsonWriters
import app.billboard.MoshiAdapters
import app.billboard.ToStringHelper
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.MediaSize
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import java.lang.reflect.Constructor

/**
 * Delegate adapters are built once from the Moshi instance passed in, so one instance of this
 * adapter serves every video element it reads or writes.
 */
class ElementModel_VideoJsonAdapter(moshi: Moshi) : JsonAdapter<ElementModel.Video>() {
    /**
     * The reflective lookup of the defaults constructor is done on first need and reused. Two
     * threads may both look it up before either stores it. Both then get an equivalent
     * constructor, and the later write simply replaces the earlier one.
     */
    @Volatile
    private var cachedConstructor: Constructor<ElementModel.Video>? = null

    /**
     * selectName returns the index of a key in this table, and the branches in fromJson are
     * numbered by it. Reordering, inserting or removing a key therefore shifts every branch after
     * it. It also shifts the mask bit that branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tag",
        "position",
        "visibility",
        "appearTime",
        "hideTime",
        "mandatory",
        "onClick",
        "appearAnimations",
        "size",
        "shutterBackgroundColor",
        "keepShutterOnVideoRender",
        "keepContentOnPlayerReset",
        "url",
        "placeholder",
    )
    /**
     * Shared by the tag and url keys; both reject a JSON null while reading.
     */
    private val stringAdapter: JsonAdapter<String> = MoshiAdapters.createAdapter(moshi, String::class.java, "tag", "moshi.adapter(String::cl… emptySet(),\n      \"tag\")")
    private val positionAdapter: JsonAdapter<Position> = MoshiAdapters.createAdapter(moshi, Position::class.java, "position", "moshi.adapter(Position::…  emptySet(), \"position\")")
    private val visibilityAdapter: JsonAdapter<Visibility> = MoshiAdapters.createAdapter(moshi, Visibility::class.java, "visibility", "moshi.adapter(Visibility…emptySet(), \"visibility\")")
    private val appearTimeAdapter: JsonAdapter<TriggerTime> = MoshiAdapters.createAdapter(moshi, TriggerTime::class.java, "appearTime", "moshi.adapter(TriggerTim…emptySet(), \"appearTime\")")
    private val hideTimeAdapter: JsonAdapter<TriggerTime> = MoshiAdapters.createAdapter(moshi, TriggerTime::class.java, "hideTime", "moshi.adapter(TriggerTim…, emptySet(), \"hideTime\")")
    /**
     * One Boolean adapter serves mandatory, keepShutterOnVideoRender and keepContentOnPlayerReset.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = MoshiAdapters.createAdapter(moshi, Boolean::class.java, "mandatory", "moshi.adapter(Boolean::c…Set(),\n      \"mandatory\")")
    private val onClickAdapter: JsonAdapter<OnClick> = MoshiAdapters.createAdapter(moshi, OnClick::class.java, "onClick", "moshi.adapter(OnClick::c…tySet(),\n      \"onClick\")")
    /**
     * Built directly as a parameterized List<Animation> type with no qualifier annotations, unlike
     * the other delegates.
     */
    private val appearAnimationsAdapter: JsonAdapter<List<Animation>> = moshi.adapter(Types.newParameterizedType(List::class.java, Animation::class.java), emptySet(), "appearAnimations")
    private val sizeAdapter: JsonAdapter<MediaSize> = MoshiAdapters.createAdapter(moshi, MediaSize::class.java, "size", "moshi.adapter(MediaSize:…      emptySet(), \"size\")")
    private val colorAdapter: JsonAdapter<Color> = MoshiAdapters.createAdapter(moshi, Color::class.java, "shutterBackgroundColor", "moshi.adapter(Color.Json…\"shutterBackgroundColor\")")
    private val placeholderAdapter: JsonAdapter<Placeholder> = MoshiAdapters.createAdapter(moshi, Placeholder::class.java, "placeholder", "moshi.adapter(Placeholde…mptySet(), \"placeholder\")")

    override fun toString(): String = ToStringHelper.build("GeneratedJsonAdapter(ElementModel.Video)", 40, "StringBuilder(capacity).…builderAction).toString()")

    /**
     * Reads one JSON object, tolerating unknown keys and any key order. A repeated key keeps its
     * last value. A JSON null in a required key throws at once. A required key that is missing
     * throws only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): ElementModel.Video {
        var tag: String? = null
        var position: Position? = null
        var visibility: Visibility? = null
        var appearTime: TriggerTime? = null
        var hideTime: TriggerTime? = null
        var mandatory: Boolean? = null
        var onClick: OnClick? = null
        var appearAnimations: List<Animation>? = null
        var size: MediaSize? = null
        var shutterBackgroundColor: Color? = null
        // Starting these two at false keeps them non-null, so the later !! and the primitive
        // Boolean constructor parameters never see null.
        var keepShutterOnVideoRender: Boolean? = false
        var keepContentOnPlayerReset: Boolean? = false
        var url: String? = null
        var placeholder: Placeholder? = null
        // Bit n stands for constructor parameter n in declaration order, from tag at 0 to
        // placeholder at 13. A set bit tells Kotlin's defaults constructor to use the declared
        // default. Only bits 7, 10, 11 and 13 are ever cleared here.
        var mask = 0xFFFFFFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unrecognised keys are dropped together with their whole value, including
                    // nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required key is rejected here with the key's name. Absence is
                // caught separately when the object is built.
                0 -> tag = this.stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("tag", "tag", reader)
                1 -> position = this.positionAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("position", "position", reader)
                2 -> visibility = this.visibilityAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("visibility", "visibility", reader)
                3 -> appearTime = this.appearTimeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("appearTime", "appearTime", reader)
                // hideTime accepts null and clears no mask bit, so a null and a missing key both
                // leave it null.
                4 -> hideTime = this.hideTimeAdapter.fromJson(reader)
                5 -> mandatory = this.booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("mandatory", "mandatory", reader)
                6 -> onClick = this.onClickAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("onClick", "onClick", reader)
                7 -> {
                    appearAnimations = this.appearAnimationsAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("appearAnimations", "appearAnimations", reader)
                    // Clearing bit 7 marks appearAnimations as supplied, so the defaults
                    // constructor will not replace it.
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    size = this.sizeAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull("size", "size", reader)
                }
                9 -> shutterBackgroundColor = this.colorAdapter.fromJson(reader)
                10 -> {
                    keepShutterOnVideoRender = this.booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("keepShutterOnVideoRender", "keepShutterOnVideoRender", reader)
                    // JSON key keepShutterOnVideoRender fills the autoPlay property; bit 10 marks
                    // it as supplied.
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    keepContentOnPlayerReset = this.booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("keepContentOnPlayerReset", "keepContentOnPlayerReset", reader)
                    // JSON key keepContentOnPlayerReset fills the muted property; bit 11 marks it
                    // as supplied.
                    mask = mask and 0x800.inv()
                }
                12 -> url = this.stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("url", "url", reader)
                13 -> {
                    placeholder = this.placeholderAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // overrides the default, while a missing key leaves the default in place.
                    mask = mask and 0x2000.inv()
                }
            }
        }
        // Required-field checks run only after endObject, so every error raised below reports the
        // reader's position at the end of the object.
        reader.endObject()
        // 0xFFFFD37F is all ones minus 0x80, 0x400, 0x800 and 0x2000. It matches only when all
        // four defaultable keys were read, so the plain constructor can take every value. The
        // appearAnimations cast holds because bit 7 is cleared only after a non-null list is
        // assigned. For example, omitting only placeholder leaves 0xFFFFF37F, which fails this
        // test and takes the reflective path.
        return if (mask == 0xFFFFD37F.toInt()) {
            ElementModel.Video(
                tag = tag ?: throw JsonErrors.missingProperty("tag", "tag", reader),
                position = position ?: throw JsonErrors.missingProperty("position", "position", reader),
                visibility = visibility ?: throw JsonErrors.missingProperty("visibility", "visibility", reader),
                appearTime = appearTime ?: throw JsonErrors.missingProperty("appearTime", "appearTime", reader),
                hideTime = hideTime,
                hasTime = mandatory ?: throw JsonErrors.missingProperty("mandatory", "mandatory", reader),
                onClick = onClick ?: throw JsonErrors.missingProperty("onClick", "onClick", reader),
                appearAnimations = appearAnimations as List<Animation>,
                mediaSize = size ?: throw JsonErrors.missingProperty("size", "size", reader),
                backgroundColor = shutterBackgroundColor,
                autoPlay = keepShutterOnVideoRender!!,
                muted = keepContentOnPlayerReset!!,
                url = url ?: throw JsonErrors.missingProperty("url", "url", reader),
                placeholder = placeholder
            )
        } else {
            // Some properties with defaults were absent: use the synthetic defaults constructor.
            val localConstructor = this.cachedConstructor ?: ElementModel.Video::class.java.getDeclaredConstructor(java.lang.String::class.java, Position::class.java, Visibility::class.java, TriggerTime::class.java, TriggerTime::class.java, Boolean::class.javaPrimitiveType, OnClick::class.java, List::class.java, MediaSize::class.java, Color::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, java.lang.String::class.java, Placeholder::class.java, Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.cachedConstructor = it
            }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // marker parameter. For each parameter whose bit is still set, the passed value is
            // replaced by that parameter's default.
            localConstructor.newInstance(
                tag ?: throw JsonErrors.missingProperty("tag", "tag", reader),
                position ?: throw JsonErrors.missingProperty("position", "position", reader),
                visibility ?: throw JsonErrors.missingProperty("visibility", "visibility", reader),
                appearTime ?: throw JsonErrors.missingProperty("appearTime", "appearTime", reader),
                hideTime,
                mandatory ?: throw JsonErrors.missingProperty("mandatory", "mandatory", reader),
                onClick ?: throw JsonErrors.missingProperty("onClick", "onClick", reader),
                appearAnimations,
                size ?: throw JsonErrors.missingProperty("size", "size", reader),
                shutterBackgroundColor,
                keepShutterOnVideoRender, keepContentOnPlayerReset,
                url ?: throw JsonErrors.missingProperty("url", "url", reader),
                placeholder,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ElementModel.Video?) {
        // Null objects cannot be written by this adapter directly; callers needing that must wrap
        // it with nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("tag")
        this.stringAdapter.toJson(writer, value.tag)
        writer.name("position")
        this.positionAdapter.toJson(writer, value.position)
        writer.name("visibility")
        this.visibilityAdapter.toJson(writer, value.visibility)
        writer.name("appearTime")
        this.appearTimeAdapter.toJson(writer, value.appearTime)
        writer.name("hideTime")
        this.hideTimeAdapter.toJson(writer, value.hideTime)
        writer.name("mandatory")
        // No writer.name call precedes the onClick value on the next line. The key passed as the
        // last argument is therefore the key that value is written under.
        JsonWriters.writeBooleanThenName(value.hasTime, this.booleanAdapter, writer, "onClick")
        this.onClickAdapter.toJson(writer, value.onClick)
        writer.name("appearAnimations")
        this.appearAnimationsAdapter.toJson(writer, value.appearAnimations)
        writer.name("size")
        this.sizeAdapter.toJson(writer, value.mediaSize)
        writer.name("shutterBackgroundColor")
        this.colorAdapter.toJson(writer, value.backgroundColor)
        writer.name("keepShutterOnVideoRender")
        // Both calls chain the same way: autoPlay goes under keepShutterOnVideoRender, and muted
        // goes under keepContentOnPlayerReset. The second call supplies the url key used by the
        // next line.
        JsonWriters.writeBooleanThenName(value.autoPlay, this.booleanAdapter, writer, "keepContentOnPlayerReset")
        JsonWriters.writeBooleanThenName(value.muted, this.booleanAdapter, writer, "url")
        stringAdapter.toJson(writer, value.url)
        writer.name("placeholder")
        this.placeholderAdapter.toJson(writer, value.placeholder)
        writer.endObject()
    }
}
