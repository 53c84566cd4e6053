/*
 * Converts between JSON objects and ElementModel.Webview values for Moshi, handing each property
 * to a per-type adapter fetched from the Moshi instance once, at construction. fromJson reads keys
 * in any order into local variables and rejects explicit nulls at once; it rejects missing
 * required keys only after the object closes. It then builds the result through the primary
 * constructor, or, when appearAnimations was absent, through a default-argument constructor found
 * by reflection and kept in constructorCache. toJson writes all twelve properties back in a fixed
 * order.
 */
package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor

class ElementModel_WebviewJsonAdapter(moshi: Moshi) : JsonAdapter<ElementModel.Webview>() {
    /**
     * The position of each name here is the index selectName returns, so this list and the
     * branches of the when in fromJson must be reordered together.
     */
    @JvmField val options: JsonReader.Options = JsonReader.Options.of("tag", "size", "position", "visibility", "appearTime", "hideTime", "mandatory", "onClick", "appearAnimations", "loadUrl", "loadContent", "contentType")
    /**
     * One String adapter serves tag, loadUrl and loadContent; the trailing name only labels the
     * adapter lookup.
     */
    @JvmField val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tag")
    @JvmField val sizeAdapter: JsonAdapter<Size> = moshi.adapter(Size::class.java, emptySet(), "size")
    @JvmField val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java, emptySet(), "position")
    @JvmField val visibilityAdapter: JsonAdapter<Visibility> = moshi.adapter(Visibility::class.java, emptySet(), "visibility")
    @JvmField val appearTimeAdapter: JsonAdapter<TriggerTime> = moshi.adapter(TriggerTime::class.java, emptySet(), "appearTime")
    @JvmField val hideTimeAdapter: JsonAdapter<TriggerTime> = moshi.adapter(TriggerTime::class.java, emptySet(), "hideTime")
    @JvmField val mandatoryAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "mandatory")
    @JvmField val onClickAdapter: JsonAdapter<OnClick> = moshi.adapter(OnClick::class.java, emptySet(), "onClick")
    /**
     * A parameterized List<Animation> type is built because List::class.java alone would carry no
     * element type for Moshi to resolve.
     */
    @JvmField val appearAnimationsAdapter: JsonAdapter<List<Animation>> = moshi.adapter(Types.newParameterizedType(List::class.java, Animation::class.java), emptySet(), "appearAnimations")
    @JvmField val contentTypeAdapter: JsonAdapter<ElementModel.Webview.ContentType> = moshi.adapter(ElementModel.Webview.ContentType::class.java, emptySet(), "contentType")
    /**
     * Filled lazily on the first object that lacks appearAnimations. Being volatile, a constructor
     * stored by one thread is seen by others; a race between threads only repeats the lookup.
     */
    @Volatile @JvmField var constructorCache: Constructor<ElementModel.Webview>? = null
    override fun fromJson(reader: JsonReader): ElementModel.Webview {
        reader.beginObject()
        // Starts with every bit set and is changed only when appearAnimations arrives. The
        // comparison after the loop therefore tells whether the Kotlin default for that property
        // is needed.
        var mask = -1
        var appearAnimations: List<Animation>? = null
        var mandatory: Boolean? = null
        var tag: String? = null
        var size: Size? = null
        var position: Position? = null
        var visibility: Visibility? = null
        var appearTime: TriggerTime? = null
        var hideTime: TriggerTime? = null
        var onClick: OnClick? = null
        var loadUrl: String? = null
        var loadContent: String? = null
        var contentType: ElementModel.Webview.ContentType? = null
        // A key that appears twice overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tag = stringAdapter.fromJson(reader)
                    if (tag == null) throw JsonErrors.unexpectedNull("tag", "tag", reader)
                }
                1 -> {
                    size = sizeAdapter.fromJson(reader)
                    if (size == null) throw JsonErrors.unexpectedNull("size", "size", reader)
                }
                2 -> {
                    position = positionAdapter.fromJson(reader)
                    if (position == null) throw JsonErrors.unexpectedNull("position", "position", reader)
                }
                3 -> {
                    visibility = visibilityAdapter.fromJson(reader)
                    if (visibility == null) throw JsonErrors.unexpectedNull("visibility", "visibility", reader)
                }
                4 -> {
                    appearTime = appearTimeAdapter.fromJson(reader)
                    if (appearTime == null) throw JsonErrors.unexpectedNull("appearTime", "appearTime", reader)
                }
                // hideTime is the only property read without a null check, and it is also not
                // required after the loop, so an explicit null and an absent key both yield null.
                5 -> hideTime = hideTimeAdapter.fromJson(reader)
                6 -> {
                    mandatory = mandatoryAdapter.fromJson(reader)
                    if (mandatory == null) throw JsonErrors.unexpectedNull("mandatory", "mandatory", reader)
                }
                7 -> {
                    onClick = onClickAdapter.fromJson(reader)
                    if (onClick == null) throw JsonErrors.unexpectedNull("onClick", "onClick", reader)
                }
                8 -> {
                    appearAnimations = appearAnimationsAdapter.fromJson(reader)
                    if (appearAnimations == null) throw JsonErrors.unexpectedNull("appearAnimations", "appearAnimations", reader)
                    // Clears the bit of appearAnimations, the only property with a default value
                    mask = -257
                }
                9 -> {
                    loadUrl = stringAdapter.fromJson(reader)
                    if (loadUrl == null) throw JsonErrors.unexpectedNull("loadUrl", "loadUrl", reader)
                }
                10 -> {
                    loadContent = stringAdapter.fromJson(reader)
                    if (loadContent == null) throw JsonErrors.unexpectedNull("loadContent", "loadContent", reader)
                }
                11 -> {
                    contentType = contentTypeAdapter.fromJson(reader)
                    if (contentType == null) throw JsonErrors.unexpectedNull("contentType", "contentType", reader)
                }
                -1 -> {
                    // Unknown keys are consumed together with their whole value, including nested
                    // objects, so the reader stays aligned for the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: ElementModel.Webview
        // Example: JSON that contains appearAnimations leaves mask at -257 and takes this direct
        // call. The cast cannot meet null, because mask only changes after the null check in
        // branch 8. JSON without that key keeps mask at -1 and goes to the reflective branch.
        if (mask == -257) {
            result = ElementModel.Webview(tag ?: throw JsonErrors.missingProperty("tag", "tag", reader), size ?: throw JsonErrors.missingProperty("size", "size", reader), position ?: throw JsonErrors.missingProperty("position", "position", reader), visibility ?: throw JsonErrors.missingProperty("visibility", "visibility", reader), appearTime ?: throw JsonErrors.missingProperty("appearTime", "appearTime", reader), hideTime, mandatory ?: throw JsonErrors.missingProperty("mandatory", "mandatory", reader), onClick ?: throw JsonErrors.missingProperty("onClick", "onClick", reader), appearAnimations as List<Animation>, loadUrl ?: throw JsonErrors.missingProperty("loadUrl", "loadUrl", reader), loadContent ?: throw JsonErrors.missingProperty("loadContent", "loadContent", reader), contentType ?: throw JsonErrors.missingProperty("contentType", "contentType", reader))
        } else {
            // Missing properties with defaults go through the synthetic constructor that takes the mask
            var localConstructor: Constructor<ElementModel.Webview>? = constructorCache
            if (localConstructor == null) {
                // The parameter list must match the compiled default-argument constructor exactly:
                // the twelve property types in declaration order, a primitive boolean for
                // mandatory, then the int mask and the marker class. Any change to the data
                // class's parameters must be mirrored here, or getDeclaredConstructor throws
                // NoSuchMethodException.
                localConstructor = ElementModel.Webview::class.java.getDeclaredConstructor(String::class.java, Size::class.java, Position::class.java, Visibility::class.java, TriggerTime::class.java, TriggerTime::class.java, Boolean::class.javaPrimitiveType, OnClick::class.java, List::class.java, String::class.java, String::class.java, ElementModel.Webview.ContentType::class.java, Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER)
                constructorCache = localConstructor
            }
            // Kotlin's default-argument constructor treats a set bit as "use the default" only for
            // parameters that declare one. Passing mask -1 therefore replaces the null
            // appearAnimations with its default and leaves the other arguments as given. The final
            // null fills the marker slot.
            result = localConstructor.newInstance(tag ?: throw JsonErrors.missingProperty("tag", "tag", reader), size ?: throw JsonErrors.missingProperty("size", "size", reader), position ?: throw JsonErrors.missingProperty("position", "position", reader), visibility ?: throw JsonErrors.missingProperty("visibility", "visibility", reader), appearTime ?: throw JsonErrors.missingProperty("appearTime", "appearTime", reader), hideTime, mandatory ?: throw JsonErrors.missingProperty("mandatory", "mandatory", reader), onClick ?: throw JsonErrors.missingProperty("onClick", "onClick", reader), appearAnimations, loadUrl ?: throw JsonErrors.missingProperty("loadUrl", "loadUrl", reader), loadContent ?: throw JsonErrors.missingProperty("loadContent", "loadContent", reader), contentType ?: throw JsonErrors.missingProperty("contentType", "contentType", reader), mask, null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ElementModel.Webview?) {
        // Null values are refused here. A caller that needs to write null must use the nullSafe()
        // wrapper named in the message.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every property is written, hideTime included even when it is null, so the output always
        // has the same twelve keys in this order whatever the input JSON looked like.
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
        hideTimeAdapter.toJson(writer, value_.hideTime)
        writer.name("mandatory")
        mandatoryAdapter.toJson(writer, value_.mandatory)
        writer.name("onClick")
        onClickAdapter.toJson(writer, value_.onClick)
        writer.name("appearAnimations")
        appearAnimationsAdapter.toJson(writer, value_.appearAnimations)
        writer.name("loadUrl")
        stringAdapter.toJson(writer, value_.loadUrl)
        writer.name("loadContent")
        stringAdapter.toJson(writer, value_.loadContent)
        writer.name("contentType")
        contentTypeAdapter.toJson(writer, value_.contentType)
        writer.endObject()
    }

    override fun toString(): String {
        // The initial capacity of 42 equals the length of the fixed text appended, so the builder
        // never grows.
        return buildString(42) { append("GeneratedJsonAdapter(ElementModel.Webview)") }
    }
}
