/*
 * Holds an initializer's name, its class name and the names it depends on.
 */
package init

class InitializerEntry(
    @JvmField val name: String,
    @JvmField val initializerClass: String,
    @JvmField val dependencies: List<String>
)
