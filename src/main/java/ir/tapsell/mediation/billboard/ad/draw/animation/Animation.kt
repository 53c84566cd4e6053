/*
 * Closed set of animation descriptions, each a data class with a Moshi-generated adapter that
 * holds lists of Float values and a shared AnimationConfig. Scale and Rotation take a pivot on
 * each axis that defaults to 0.5f when the JSON leaves it out; every other property has no default
 * and must be present.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

public sealed interface Animation {
  @JsonClass(generateAdapter = true)
  public data class Fade(
    public val values: List<Float>,
    public val config: AnimationConfig
  ) : Animation

  @JsonClass(generateAdapter = true)
  public data class Scale(
    @Json(name = "valuesOfX")
    public val valuesOfX: List<Float>,
    @Json(name = "valuesOfY")
    public val valuesOfY: List<Float>,
    public val pivotX: Float = 0.5f,
    public val pivotY: Float = 0.5f,
    public val config: AnimationConfig
  ) : Animation

  @JsonClass(generateAdapter = true)
  public data class Translation(
    @Json(name = "valuesOfX")
    public val valuesOfX: List<Float>,
    @Json(name = "valuesOfY")
    public val valuesOfY: List<Float>,
    public val config: AnimationConfig
  ) : Animation

  @JsonClass(generateAdapter = true)
  public data class Rotation(
    public val values: List<Float>,
    public val pivotX: Float = 0.5f,
    public val pivotY: Float = 0.5f,
    public val config: AnimationConfig
  ) : Animation
}
