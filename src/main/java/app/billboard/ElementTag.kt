/*
 * Element key that wraps a tag; equality comes from the data class's tag.
 */
package app.billboard

data class ElementTag(val tag: String) : ElementKey {
    override fun toString(): String = "Element(tag=$tag)"
}
