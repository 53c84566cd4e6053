/*
 * findByName returns the first element with the given tag, or null when none exists or that
 * element isn't a TextElement.
 */
package app.billboard

class AdRegistry {

    val entries = mutableMapOf<String, Any>()

    companion object {
        fun findByName(name: String, elements: ArrayList<ElementConfig>): TextElement? =
            elements.firstOrNull { it.tag == name } as? TextElement
    }
}
