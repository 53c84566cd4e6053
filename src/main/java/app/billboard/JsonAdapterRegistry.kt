/*
 * Registers Moshi adapter factories for the billboard's polymorphic models. For each base type, a
 * RuntimeJsonAdapterFactory is keyed on the JSON field "type" and pairs each label with a concrete
 * subclass, or with a singleton object through registerObject. This covers requests, sizes,
 * playback positions, trigger times, shapes, placeholders, animations, click actions, element
 * models, events and callbacks. The registry only adds to a builder, so it has to run before that
 * builder's build call for these adapters to exist in the resulting Moshi.
 */
package app.billboard

import ir.tapsell.mediation.billboard.ad.draw.size.AutoDimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.WrapContentSize
import ads.cache.AdType
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.timing.VideoHalfPosition
import ir.tapsell.mediation.billboard.ad.draw.timing.VideoQuarterPosition
import ir.tapsell.mediation.billboard.ad.draw.timing.VideoThreeQuarterPosition
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.network.model.ElementModel
import ir.tapsell.mediation.core.utils.common.RuntimeJsonAdapterFactory

/**
 * As a (Moshi.Builder) -> Unit, the object can be passed wherever a builder configuration function
 * is taken. It keeps no state, so it configures every builder it is given in the same way.
 */
internal object JsonAdapterRegistry : (Moshi.Builder) -> Unit {

    /**
     * Labels differ in style by family. Most are upper snake case, while Shape and ElementModel
     * use labels such as "Rounded" and "Webview". AdRequest labels come from AdType enum names, so
     * renaming an AdType constant changes the JSON value expected. Some labels do not match their
     * target's name: "Circle" maps to NoOpShape.INSTANCE and "MATCH_CONSTRAINT" maps to
     * AutoDimensionSize. Callback accepts "CUSTOM", which Event does not.
     */
    override fun invoke(builder: Moshi.Builder) {
        // Moshi consults factories in the order they were added, so these typed factories are
        // tried before ExtraJsonAdapter, which is added last. Among playback positions, START and
        // COMPLETE are classes, while QUARTER, HALF and THREE_QUARTER map to shared objects.
        builder
            .add(
                RuntimeJsonAdapterFactory
                    .of(AdRequest::class.java, "type")
                    .registerSubtype(AdRequest.Rewarded::class.java, AdType.REWARDED.name)
                    .registerSubtype(AdRequest.Interstitial::class.java, AdType.INTERSTITIAL.name)
                    .registerSubtype(AdRequest.Banner::class.java, AdType.BANNER.name)
                    .registerSubtype(AdRequest.Native::class.java, AdType.NATIVE.name)
                    .registerSubtype(AdRequest.PreRoll::class.java, AdType.PRE_ROLL.name)
            )
            .add(
                RuntimeJsonAdapterFactory
                    .of(DimensionSize::class.java, "type")
                    .registerSubtype(DimensionSize.Percentage::class.java, "PERCENTAGE")
                    .registerSubtype(DimensionSize.Exact::class.java, "EXACT")
                    .registerObject(WrapContentSize, "WRAP_CONTENT")
                    .registerObject(AutoDimensionSize, "MATCH_CONSTRAINT")
            )
            .add(
                RuntimeJsonAdapterFactory
                    .of(TriggerTime.VideoRelative.PlaybackPosition::class.java, "type")
                    .registerSubtype(TriggerTime.VideoRelative.PlaybackPosition.Start::class.java, "START")
                    .registerObject(VideoQuarterPosition, "QUARTER")
                    .registerObject(VideoHalfPosition, "HALF")
                    .registerObject(VideoThreeQuarterPosition, "THREE_QUARTER")
                    .registerSubtype(TriggerTime.VideoRelative.PlaybackPosition.Complete::class.java, "COMPLETE")
            )
            .add(
                RuntimeJsonAdapterFactory
                    .of(TriggerTime::class.java, "type")
                    .registerSubtype(TriggerTime.Exact::class.java, "EXACT")
                    .registerSubtype(TriggerTime.VideoRelative::class.java, "VIDEO_PLAYBACK_RELATIVE")
                    .registerSubtype(TriggerTime.ElementRelative::class.java, "ELEMENT_RELATIVE")
            )
            .add(
                RuntimeJsonAdapterFactory
                    .of(Shape::class.java, "type")
                    .registerSubtype(Shape.Rounded::class.java, "Rounded")
                    .registerObject(NoOpShape.INSTANCE, "Circle")
                    .registerSubtype(Shape.AllRounded::class.java, "AllRounded")
            )
            .add(
                RuntimeJsonAdapterFactory
                    .of(Placeholder::class.java, "type")
                    .registerSubtype(Placeholder.Circular::class.java, "CIRCULAR")
                    .registerSubtype(Placeholder.Dots::class.java, "DOTS")
                    .registerSubtype(Placeholder.Icon::class.java, "ICON")
            )
            .add(
                RuntimeJsonAdapterFactory
                    .of(Animation::class.java, "type")
                    .registerSubtype(Animation.Rotation::class.java, "ROTATION")
                    .registerSubtype(Animation.Scale::class.java, "SCALE")
                    .registerSubtype(Animation.Translation::class.java, "TRANSLATION")
                    .registerSubtype(Animation.Fade::class.java, "FADE")
            )
            .add(
                RuntimeJsonAdapterFactory
                    .of(OnClick::class.java, "type")
                    .registerSubtype(OnClick.Internal::class.java, "INTERNAL")
                    .registerSubtype(OnClick.External::class.java, "EXTERNAL")
            )
            .add(
                RuntimeJsonAdapterFactory
                    .of(ElementModel::class.java, "type")
                    .registerSubtype(ElementModel.Webview::class.java, "Webview")
                    .registerSubtype(ElementModel.Image::class.java, "Image")
                    .registerSubtype(ElementModel.Button::class.java, "Button")
                    .registerSubtype(ElementModel.DeviceBackButton::class.java, "DeviceBackButton")
                    .registerSubtype(ElementModel.Video::class.java, "Video")
                    .registerSubtype(ElementModel.Icon::class.java, "Icon")
                    .registerSubtype(ElementModel.Rectangle::class.java, "Rectangle")
                    .registerSubtype(ElementModel.Progress::class.java, "Progress")
            )
            .add(
                RuntimeJsonAdapterFactory
                    .of(Event::class.java, "type")
                    .registerSubtype(Event.Impression::class.java, "IMPRESSION")
                    .registerSubtype(Event.Failure::class.java, "FAILURE")
                    .registerSubtype(Event.Closure::class.java, "CLOSURE")
                    .registerSubtype(Event.Click::class.java, "CLICK")
            )
            .add(
                RuntimeJsonAdapterFactory
                    .of(Callback::class.java, "type")
                    .registerSubtype(Callback.Impression::class.java, "IMPRESSION")
                    .registerSubtype(Callback.Failure::class.java, "FAILURE")
                    .registerSubtype(Callback.Closure::class.java, "CLOSURE")
                    .registerSubtype(Callback.Click::class.java, "CLICK")
                    .registerSubtype(Callback.Custom::class.java, "CUSTOM")
            )
            .add(ExtraJsonAdapter())
    }

}
