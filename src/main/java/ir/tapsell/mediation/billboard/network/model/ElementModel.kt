/*
 * Declares the JSON models for billboard ad elements, with one subclass for each element kind and
 * a Moshi adapter generated for each subclass. Each subclass takes the shared layout, timing and
 * click values as constructor parameters, hands them to the base class, and adds its own
 * properties. Some kinds use other names for the shared slots: Progress, Image, Webview and Video
 * pass `hideTime` as the base `time`, and Progress, Image and Webview pass `mandatory` or
 * `isMandatory` as the base `hasTime`.
 */
package ir.tapsell.mediation.billboard.network.model

import android.graphics.Color
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.MediaSize
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import paint.Color2
import app.billboard.Alignment
import app.billboard.EllipsizeMode
import app.billboard.ImageFit

/**
 * Holds the properties every element has. It has no JsonClass annotation, so its values arrive
 * only through a subclass constructor. `time` is the only nullable shared property.
 */
sealed class ElementModel constructor(
    val tag: String,
    val size: Size,
    val position: Position, // Must not be null
    val visibility:  Visibility,
    val appearTime: TriggerTime,
    val time: TriggerTime?,
    val hasTime: Boolean,
    val onClick: OnClick,
    val appearAnimations: List<Animation>
) {
    /**
     * When the JSON has no `appearAnimations` or `shape` key, the generated adapter uses the
     * constructor defaults of an empty list and null.
     */
    @JsonClass(generateAdapter = true)
    class Rectangle(
        tag: String,
        size: Size,
        position: Position, // Must not be null
        visibility:  Visibility,
        appearTime: TriggerTime,
        time: TriggerTime?,
        hasTime: Boolean,
        onClick: OnClick,
        appearAnimations: List<Animation> = emptyList(),
        val fillColor: Color2?,
        val shape: Shape? = null
    ) : ElementModel(tag, size, position, visibility, appearTime, time, hasTime, onClick, appearAnimations)

    /**
     * `hideTime` and `mandatory` are stored here and also forwarded as the base `time` and
     * `hasTime`, so both names hold the same values. `indeterminate` and `horizontal` default to
     * false when their keys are absent.
     */
    @JsonClass(generateAdapter = true)
    class Progress(
        tag: String,
        size: Size,
        position: Position, // Must not be null
        visibility:  Visibility,
        appearTime: TriggerTime,
        val hideTime: TriggerTime?,
        val mandatory: Boolean,
        onClick: OnClick,
        appearAnimations: List<Animation> = emptyList(),
        val progressColor: Color2?,
        val trackColor: Color2?,
        val indeterminate: Boolean = false,
        val horizontal: Boolean = false,
        val fill: Boolean? = null,
    ) : ElementModel(tag, size, position, visibility, appearTime, hideTime, mandatory, onClick, appearAnimations)

    /**
     * Button and DeviceBackButton are the only kinds whose `size` and `position` have defaults, so
     * their JSON may leave these keys out. Of the Json names, only `txtFontName` and
     * `txtAlignment` differ from their property names. When `txtMaxLines` is absent it defaults to
     * Int.MAX_VALUE, and `enabled` defaults to false.
     */
    @JsonClass(generateAdapter = true)
    class Button constructor(
        tag: String,
        size: Size = Size(),
        position: Position = Position(),
        visibility:  Visibility,
        appearTime: TriggerTime,
        time: TriggerTime?,
        hasTime: Boolean,
        onClick: OnClick,
        appearAnimations: List<Animation> = emptyList(),
        val text: String = "",
        @Json(name = "bgColor")
        val bgColor: Color2? = Color2(0),
        @Json(name = "txtColor")
        val txtColor: Color2? = Color2(Color.BLACK),
        @Json(name = "txtFontName")
        val textFontName: String = "vazir_regular",
        @Json(name = "txtAlignment")
        val textAlignment: Alignment = Alignment.CENTER,
        @Json(name = "txtSize")
        val txtSize: DimensionSize? = null,
        @Json(name = "txtMaxLines")
        val txtMaxLines: Int? = Int.MAX_VALUE,
        @Json(name = "txtEllipsize")
        val txtEllipsize: EllipsizeMode? = null,
        val enabled: Boolean? = false,
        val shape: Shape? = null
    ) : ElementModel(tag, size, position, visibility, appearTime, time, hasTime, onClick, appearAnimations)

    /**
     * Takes no `appearAnimations` from JSON, because its constructor always passes an empty list
     * to the base. Its text, color and font fields use the same keys and defaults as Button's. It
     * has no alignment, text size, line, ellipsize or shape options.
     */
    @JsonClass(generateAdapter = true)
    class DeviceBackButton constructor(
        tag: String,
        size: Size = Size(),
        position: Position = Position(),
        visibility:  Visibility,
        appearTime: TriggerTime,
        time: TriggerTime?,
        hasTime: Boolean,
        onClick: OnClick,
        val text: String = "",
        @Json(name = "bgColor")
        val bgColor: Color2? = Color2(0),
        @Json(name = "txtColor")
        val txtColor: Color2? = Color2(Color.BLACK),
        @Json(name = "txtFontName")
        val textFontName: String = "vazir_regular",
    ) : ElementModel(tag, size, position, visibility, appearTime, time, hasTime, onClick, appearAnimations = emptyList())

    /**
     * `url` is non-null and has no default, so the generated adapter fails when the key is
     * missing. `isMandatory` becomes the base `hasTime`.
     */
    @JsonClass(generateAdapter = true)
    class Image(
        tag: String,
        size: Size,
        position: Position, // Must not be null
        visibility:  Visibility,
        appearTime: TriggerTime,
        val hideTime: TriggerTime?,
        val isMandatory: Boolean,
        onClick: OnClick,
        appearAnimations: List<Animation> = emptyList(),
        val url: String,
        val placeholder: Placeholder? = null,
        val shape: Shape? = null,
        val scaleType: ImageFit? = null
    ) : ElementModel(tag, size, position, visibility, appearTime, hideTime, isMandatory, onClick, appearAnimations)

    /**
     * When `bgColor` is absent it defaults to Android's Color.TRANSPARENT, while Button defaults
     * to `Color2(0)`. `iconColor` has no default.
     */
    @JsonClass(generateAdapter = true)
    class Icon(
        tag: String,
        size: Size,
        position: Position, // Must not be null
        visibility:  Visibility,
        appearTime: TriggerTime,
        time: TriggerTime?,
        hasTime: Boolean,
        onClick: OnClick,
        appearAnimations: List<Animation> = emptyList(),
        val name: String,
        val iconCode: String? = null,
        val iconColor: Color2?,
        val bgColor: Color2? = Color2(Color.TRANSPARENT),
        val shape: Shape? = null,
    ) : ElementModel(tag, size, position, visibility, appearTime, time, hasTime, onClick, appearAnimations)

    /**
     * `loadUrl`, `loadContent` and `contentType` are non-null and have no defaults, so the JSON
     * must supply all three or parsing fails.
     */
    @JsonClass(generateAdapter = true)
    class Webview(
        tag: String,
        size: Size,
        position: Position, // Must not be null
        visibility:  Visibility,
        appearTime: TriggerTime,
        val hideTime: TriggerTime?,
        val mandatory: Boolean,
        onClick: OnClick,
        appearAnimations: List<Animation> = emptyList(),
        val loadUrl: String,
        val loadContent: String,
        val contentType: ContentType
    ) : ElementModel(tag, size, position, visibility, appearTime, hideTime, mandatory, onClick, appearAnimations) {

        // Moshi's enum adapter matches these constant names exactly, so renaming a constant
        // changes which JSON string it accepts.
        enum class ContentType {
            BILLBOARD,
            LEGACY_PLAY_BANNER,
            LEGACY_PLAY_DEFAULT_BANNER,
            PLAYABLE
        }
    }

    /**
     * Has no `size` parameter. `mediaSize` is stored here and also passed as the base `size`,
     * which requires MediaSize to be assignable to Size. `autoPlay` and `muted` default to false.
     */
    @JsonClass(generateAdapter = true)
    class Video(
        tag: String,
        position: Position, // Must not be null
        visibility:  Visibility,
        appearTime: TriggerTime,
        val hideTime: TriggerTime?,
        hasTime: Boolean,
        onClick: OnClick,
        appearAnimations: List<Animation> = emptyList(),
        val mediaSize: MediaSize,
        val backgroundColor: Color2?,
        val autoPlay: Boolean = false,
        val muted: Boolean = false,
        val url: String,
        val placeholder: Placeholder? = null,

        ) : ElementModel(tag, size = mediaSize, position,visibility, appearTime, hideTime, hasTime, onClick, appearAnimations)
}
