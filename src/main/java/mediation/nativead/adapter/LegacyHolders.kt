package mediation.nativead.adapter

import config.ComponentRegistry
import logging.Logger2

/** The legacy adapter's shared [ListenerNotifier], made once (some files call it AdRequestCallback). */
object ListenerNotifierHolder {
    var instance: ListenerNotifier? = null
}

/** The native adapter's bridge to the game, made once. */
internal object UnityCommunicatorHolder {
    var instance: LegacyUnityCommunicator? = null
}

/** The legacy adapter's log tag. */
object LogTag {
    const val TAG = "Legacy"
}

/** Finds the legacy component for the game's native ad calls. */
object InstanceLocator {
    /** The component, or null after logging [errorMessage] when the legacy network did not start. */
    fun find(errorMessage: String): InstanceSource? =
        ComponentRegistry.getComponent(LegacyGdprConfig::class.java) as? InstanceSource ?: run {
            Logger2.error(LogTag.TAG, "$errorMessage Legacy adapter is not initialized.")
            null
        }
}
