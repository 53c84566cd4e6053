package component

/**
 * Names a component, the class of its initializer and the names of the components it needs.
 * An ad network's entry also names its consent manager class.
 */
open class ComponentInfo(
    val name: String,
    val className: String,
    val dependencies: List<String> = emptyList(),
    val gdprClass: String? = null,
)
