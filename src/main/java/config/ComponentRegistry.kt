/*
 * Keeps a fixed table of component initializers and a runtime registry of component instances
 * found by class or by name. Each table entry names the entries it depends on; every entry other
 * than Core lists Core, and each dependency appears earlier in the list than the entries that need
 * it. Registering writes the same instance into both lookup maps.
 */
package config

import component.Component
import component.ComponentInfo

/**
 * Holds the known component initializers and the registered components, by class and by name
 */


object ComponentRegistry {

    /**
     * This must be assigned before its first read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediationApplicationId: String

    val initializers: List<ComponentInfo> = listOf(
        ComponentInfo(
            name = "Core",
            className = "ir.tapsell.mediation.core.CoreInitializer",
        ),
        ComponentInfo(
            name = "Sentry",
            className = "ir.tapsell.mediation.sentry.SentryInitializer",
            dependencies = listOf(
                "Core",
            ),
        ),
        ComponentInfo(
            name = "Clock",
            className = "ir.tapsell.mediation.clock.ClockInitializer",
            dependencies = listOf(
                "Core",
            ),
        ),
        ComponentInfo(
            name = "Session",
            className = "ir.tapsell.mediation.session.SessionInitializer",
            dependencies = listOf(
                "Core",
                "Sentry",
            ),
        ),
        ComponentInfo(
            name = "Mediator",
            className = "ir.tapsell.mediation.MediatorInitializer",
            dependencies = listOf(
                "Core",
                "Sentry",
            ),
        ),
        ComponentInfo(
            name = "Analytics",
            className = "ir.dorravo.internal.AnalyticsInitializer",
            dependencies = listOf(
                "Core",
                "Session",
            ),
        ),
    )

    private val componentsByClass: MutableMap<Class<*>, Component> = mutableMapOf()
    private val componentsByName: MutableMap<String, Component> = mutableMapOf()

    /** The registry and its lookup under the names the billboard's files use. */
    val instance: ComponentRegistry get() = this

    fun <T> require(componentClass: Class<T>): T? = getComponent(componentClass)

    @Suppress("UNCHECKED_CAST")
    fun <T> getComponent(componentClass: Class<T>): T? {
        // The cast is unchecked, so a wrong type only shows up where the caller uses the result; a
        // class that was never registered gives null.
        return componentsByClass[componentClass] as T?
    }

    fun getComponentsByName(): Map<String, Component> {
        // Returns the live map, not a copy, so later registrations are visible to anyone holding
        // this result.
        return componentsByName
    }

    fun registerComponent(
        name: String,
        componentClass: Class<*>,
        component: Component,
    ) {
        // A repeated class or name overwrites only that map's entry: registering class A as "x"
        // and then as "y" leaves both names in componentsByName, but only the "y" instance under
        // A.
        componentsByClass[componentClass] = component
        componentsByName[name] = component
    }

    fun setMediationMode(
        name: String,
    ) {
        // A name that matches no mode, ignoring case, sets the mode to Invalid.
        ModeHolder.setModeFromName(name)
    }
}
