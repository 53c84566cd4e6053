package ir.dorravo.internal

import config.ComponentRegistry

/**
 * The analytics part's view of the registered components.
 */
object AdController {
    fun <T> get(componentClass: Class<T>): T? = ComponentRegistry.getComponent(componentClass)
}
