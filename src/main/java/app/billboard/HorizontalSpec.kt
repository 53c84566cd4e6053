/*
 * Horizontal progress spec that wraps a ProgressBarDrawable, with a new one by default.
 */
package app.billboard

internal data class HorizontalSpec(
    val drawable: ProgressBarDrawable = ProgressBarDrawable(),
) : ProgressSpec {
    override fun toString(): String = "Horizontal(drawable=$drawable)"
}
