package app.billboard

import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick

/**
 * The parameters that every element of an ad shares, as the element factory gathers them for the
 * web view elements.
 */
data class ElementParams(
    val adId: String,
    val tag: String,
    val appearTime: TriggerTime,
    val time: TriggerTime?,
    val hasTime: Boolean,
    val onClick: OnClick,
    val size: Size,
    val position: Position,
    val visibility: Visibility,
    val appearAnimations: List<Animation>,
)
