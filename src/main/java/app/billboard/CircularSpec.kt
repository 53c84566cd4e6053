/*
 * Circular progress spec that wraps a ProgressDrawable, with a new one by default.
 */
package app.billboard

internal data class CircularSpec(
    val drawable: ProgressDrawable = ProgressDrawable(),
) : ProgressSpec {
    override fun toString(): String = "Circular(drawable=$drawable)"
}
