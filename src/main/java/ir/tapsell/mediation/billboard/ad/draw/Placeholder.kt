package ir.tapsell.mediation.billboard.ad.draw

import colors.Color
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize

/**
 * Placeholder style, with its optional colors and size.
 */
sealed interface Placeholder {
  /**
   * Every variant overrides this with a null default, so an absent size reads as null. color has
   * no default in any variant, and Icon's name is the only non-null property.
   */
  @Json(name = "size")
  val size: DimensionSize?

  /**
   * @property [color] of the placeholder.
   * @property [backgroundColor] to be behind the placeholder.
   * @property [size] of the placeholder.
   */
  @JsonClass(generateAdapter = true)
  data class Circular(
    val color: Color?,
    val backgroundColor: Color? = null,
    override val size: DimensionSize? = null
  ): Placeholder
  
  /**
   * @property [color] of the dots.
   * @property [backgroundColor] to be behind the dots.
   * @property [size] of the placeholder.
   */
  @JsonClass(generateAdapter = true)
  data class Dots(
    val color: Color?,
    val backgroundColor: Color? = null,
    override val size: DimensionSize? = null
  ): Placeholder
  
  /**
   * @property [color] of the icon.
   * @property [backgroundColor] to be behind the icon.
   * @property [size] to fit the icon into.
   * @property [name] that identifies the icon.
   */
  @JsonClass(generateAdapter = true)
  data class Icon(
    val color: Color?,
    val backgroundColor: Color? = null,
    override val size: DimensionSize? = null,
    val name: String
  ): Placeholder
}
