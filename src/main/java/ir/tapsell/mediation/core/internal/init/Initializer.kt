/*
 * Drives SDK startup from the registry's component list. Each component whose class loads and
 * whose preInitialize returns normally goes into started, and only those get the sub-component
 * pass and postInitialize; one that fails or lacks a started dependency is logged and left out.
 */
package ir.tapsell.mediation.core.internal.init

import android.content.Context
import component.ComponentInfo
import core.CoreComponent
import config.ComponentRegistry
import init.PostInitializeAction
import initializer.ComponentInitializer
import ir.tapsell.mediation.core.LogTags
import logging.Logger2

/**
 * Starts the components of [ComponentRegistry.initializers] in dependency order: preInitialize on
 * each, then on their sub-components, then postInitialize on every one that registered.
 */
class Initializer(private val context: Context) {
    /**
     * Keyed by component name, which dependency checks compare against; mutableMapOf keeps
     * insertion order, so postInitialize runs in start order.
     */
    private val started = mutableMapOf<String, ComponentInitializer>()

    fun initialize() {
        preInitializeComponents(ComponentRegistry.initializers)
        preInitializeComponents(started.values.toList().flatMap { it.getSubComponents() })
        // With the analytics part started, its post-initialize step wraps the components' one.
        ComponentRegistry.getComponent(CoreComponent::class.java)?.let { PostInitializeAction(it, this, context)() }
            ?: postInitializeComponents()
    }

    private fun preInitializeComponents(components: List<ComponentInfo>) {
        val pending = components.toMutableList()
        while (pending.isNotEmpty()) {
            // Picks the first entry none of whose dependencies are still pending, else the first
            // one, as in a cycle. For example, pending [B needs A, A] starts A, then B; with A
            // needing B and B needing A, both fail the check below.
            val next = pending.firstOrNull { info -> info.dependencies.none { dep -> pending.any { it.name == dep } } }
                ?: pending.first()
            pending.remove(next)
            // A dependency that was skipped, failed or never listed counts as missing here, and
            // the component is skipped with a warning.
            val missing = next.dependencies.filter { it !in started }
            if (missing.isNotEmpty()) {
                Logger2.warn(LogTags.initializationTag, "Component ${next.name} was not started, its dependencies are not available", "Missing" to missing)
                continue
            }
            preInitialize(next)
        }
    }

    private fun preInitialize(info: ComponentInfo) {
        val initializer = try {
            Class.forName(info.className).getDeclaredConstructor()
                .apply { isAccessible = true }.newInstance() as ComponentInitializer
        } catch (e: ClassNotFoundException) {
            Logger2.warn(LogTags.initializationTag, "Component ${info.name} is not available in this build", "Class" to info.className)
            return
        }
        try {
            initializer.preInitialize(context)
            started[info.name] = initializer
            Logger2.debug(LogTags.initializationTag, "Component ${info.name} pre-initialized")
        } catch (e: Exception) {
            Logger2.error(LogTags.initializationTag, "Initializing component ${info.name} failed", e)
        }
    }

    fun postInitializeComponents(context: Context = this.context) {
        // A failing postInitialize is logged and the loop goes on, so one component cannot stop
        // the others.
        started.forEach { (name, initializer) ->
            try {
                initializer.postInitialize(context)
            } catch (e: Exception) {
                Logger2.error(LogTags.initializationTag, "Post-initializing component $name failed", e)
            }
        }
        Logger2.info(LogTags.tapsellTag, "Initialization complete", "Components" to started.keys.toList())
    }
}
