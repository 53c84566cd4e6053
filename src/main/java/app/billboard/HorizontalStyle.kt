/*
 * A layout style with only a background, which toString prints as Horizontal(...).
 */
package app.billboard

data class HorizontalStyle(
    val background: DrawableHost = DrawableHost(),
) : LayoutStyle {
    override fun toString(): String = "Horizontal(background=$background)"
}
