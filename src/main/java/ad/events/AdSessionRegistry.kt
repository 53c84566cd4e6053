package ad.events

import components.MediatorComponent
import config.ComponentRegistry
import ir.tapsell.mediation.MediationTags
import logging.Logger2

/**
 * Finds the Mediator component for a game's call.
 */
object AdSessionRegistry {
    /** The Mediator, or null after logging [errorMessage] when it is not started. */
    fun getMediator(errorMessage: String): MediatorComponent? =
        ComponentRegistry.getComponent(MediatorComponent::class.java) ?: run {
            Logger2.error(MediationTags.mediatorTag, "$errorMessage Mediator is not initialized.")
            null
        }
}

/** The Mediator, or null after logging [logMessage] when it is not started. */
fun getComponent(logMessage: String): MediatorComponent? = AdSessionRegistry.getMediator(logMessage)
