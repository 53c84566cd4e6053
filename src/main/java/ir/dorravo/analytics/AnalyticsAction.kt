package ir.dorravo.analytics

import app.core.CoreComponent
import config.ComponentRegistry
import ir.dorravo.internal.AsyncRunner
import ir.dorravo.internal.messaging.message.Message
import ir.dorravo.analytics.messaging.UserAttributes
import logging2.AppLogger
import messaging.postoffice.SendPriority

/**
 * A call of the game, run on the analytics thread once the SDK's start is complete; dropped and
 * logged when the analytics part did not start.
 */
internal abstract class AnalyticsAction : () -> Unit {
    override fun invoke() {
        val core = ComponentRegistry.getComponent(CoreComponent::class.java)
            ?: return AppLogger.error("Analytics", "The analytics component is not started", "Call" to javaClass.simpleName)
        core.lifecycle().waitForInitComplete { AsyncRunner.execute { run(core) } }
    }

    abstract fun run(core: CoreComponent)
}

/**
 * Stores the message that [message] makes, to be sent with the next batch.
 */
internal abstract class MessageAction : AnalyticsAction() {
    abstract fun message(): Message

    override fun run(core: CoreComponent) {
        core.messageCourier.messageCourier.storeMessage(message(), SendPriority.WHEN_POSSIBLE)
    }
}

/**
 * Sends the user attribute [name] with [value].
 */
internal abstract class UserAttributeAction(private val name: String, private val value: Any?) : MessageAction() {
    override fun message(): Message = UserAttributes(attributes = mapOf(name to value))
}
