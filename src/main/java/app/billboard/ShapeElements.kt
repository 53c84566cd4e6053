package app.billboard

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.animation.ViewAnimations
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick

/**
 * An icon element: one of the SDK's icons ([IconResourceMap]) tinted with its color over its
 * background. An icon with a secondary icon (a speaker that mutes) swaps the two on each mute
 * toggle of its ad.
 */
class IconElement(
    tag: String,
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: TriggerTime,
    time: TriggerTime?,
    hasTime: Boolean,
    onClick: OnClick,
    appearAnimations: List<Animation>,
    iconName: String,
    iconCode: String?,
    val iconColor: Int,
    val backgroundColor: Int,
    val shape: Shape?,
) : StillElement(ElementType.Icon, tag, adId, size, position, visibility, appearTime, time, hasTime, onClick, appearAnimations) {
    val primaryIcon: String = iconName
    val secondaryIcon: String? = iconCode

    /** Whether the secondary icon shows. */
    var toggled = false

    init {
        if (secondaryIcon != null) {
            val registry = AdActionRegistryProvider.instance
                ?: AdActionRegistry(AdStateNotifierHolder.create()).also { AdActionRegistryProvider.instance = it }
            registry.addAdListener(adId, IconToggler(this))
        }
    }

    override fun createView(context: Context): View = ImageView(context).apply {
        setImageDrawable(IconLoader.loadIcon(context, primaryIcon))
        // The view's tint, not the drawable's, so that the toggled icon keeps the element's color.
        imageTintList = ColorStateList.valueOf(iconColor)
        setBackgroundColor(backgroundColor)
        clipTo(shape)
    }
}

/** A rectangle element: a plain area of its fill color, clipped to its shape. */
class RectangleElement(
    tag: String,
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: TriggerTime,
    time: TriggerTime?,
    hasTime: Boolean,
    onClick: OnClick,
    appearAnimations: List<Animation>,
    val fillColor: Int,
    val shape: Shape?,
) : StillElement(ElementType.Rectangle, tag, adId, size, position, visibility, appearTime, time, hasTime, onClick, appearAnimations) {
    override fun createView(context: Context): View = View(context).apply {
        background = GradientDrawable().apply { setColor(fillColor) }
        clipTo(shape)
    }
}

/**
 * An element with nothing to play: it appears with its animation, and hiding, pausing, resuming and
 * releasing it do nothing.
 */
abstract class StillElement(
    type: ElementType,
    tag: String,
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: TriggerTime,
    time: TriggerTime?,
    hasTime: Boolean,
    onClick: OnClick,
    appearAnimations: List<Animation>,
) : AdElement(type, tag, adId, size, position, visibility, appearTime, time, hasTime, onClick, appearAnimations) {
    /** Clips the view to the element's shape, when it has one. */
    protected fun View.clipTo(shape: Shape?) = shape?.let {
        outlineProvider = ShapeOutlineProvider(it, this)
        clipToOutline = true
    }

    override fun applyLayout(context: Context, layoutSet: ConstraintSet) = Unit

    override fun onAppear(context: Context, onReady: AppearAction) {
        onReady()
        view?.let { ViewAnimations.animate(it, animation) }
    }

    override fun onHide() = Unit

    override fun onPause() = Unit

    override fun onResume() = Unit

    override fun onRelease() = Unit
}
