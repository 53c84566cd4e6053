/*
 * Timing settings for an animation, read through a generated Moshi adapter; every field has a
 * default, so an empty JSON object yields a Clock.millis(1000L) duration, repeatCount 0, RESTART
 * mode and LINEAR interpolation.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.JsonClass
import app.billboard.InterpolatorType
import app.billboard.RepeatMode
import app.util.Clock
import app.util.Duration as Time

@JsonClass(generateAdapter = true)
public data class AnimationConfig(
  public val duration: Time = Clock.millis(1000L),
  public val repeatCount: Int = 0,
  public val repeatMode: RepeatMode = RepeatMode.RESTART,
  public val interpolator: InterpolatorType = InterpolatorType.LINEAR
)
