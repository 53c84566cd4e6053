/*
 * Completes initialization by asking the initializer for its adapter registry and passing it to
 * onInitialized. InitStatusListener schedules this task on success.
 */
package app.mintegral.adapter

import ir.tapsell.mediation.adapter.mintegral.AbstractMintegralInitializer
import mediation.initialization.AdInitListener

class RegisterAdapterTask(
    private val listener: AdInitListener,
    private val initializer: AbstractMintegralInitializer
) : () -> Unit {
    override fun invoke() {
        listener.onInitialized(
            initializer.createAdapterRegistry()
        )
    }
}
