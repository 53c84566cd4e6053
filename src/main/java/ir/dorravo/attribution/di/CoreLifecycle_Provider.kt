/*
 * Reads the lifecycle from AttributionHolder's core component on every call; get returns the same
 * value typed as Any.
 */
package ir.dorravo.attribution.di

import ir.dorravo.attribution.AttributionHolder
import ir.dorravo.internal.Lifecycle

object CoreLifecycle_Provider {
    fun get(): Any = getLifecycle()

    fun getLifecycle(): Lifecycle = AttributionHolder.coreComponent.lifecycle
}
