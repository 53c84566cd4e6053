package ir.dorravo.internal

import android.content.Context
import app.core.CoreComponent
import app.stamp.providers.AppStampProvider
import app.stamp.providers.ConfigStampProvider
import app.stamp.providers.ConnectionStampProvider
import app.stamp.providers.DeviceStampProvider
import app.stamp.providers.LocationStampProvider
import app.stamp.providers.SimStampProvider
import config.ComponentRegistry
import initializer.ComponentInitializer
import ir.dorravo.UserIdController
import ir.dorravo.analytics.messaging.Event
import ir.dorravo.analytics.messaging.Identify
import ir.dorravo.analytics.messaging.Revenue
import ir.dorravo.analytics.messaging.UserAttributes
import ir.dorravo.internal.messaging.FCMToken
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import logging2.AndroidLogHandler

/**
 * Starts the analytics part on the SDK's Core: registers its core as "Analytics", loads the
 * messages that an earlier run left once post-initialization starts, and starts sending once the
 * start is complete. The user id listeners hear the id when the Core has one.
 */
class AnalyticsInitializer : ComponentInitializer() {
    private lateinit var core: CoreComponent

    override fun preInitialize(context: Context) {
        val tapsell = ComponentRegistry.getComponent(app.di.CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Core")
        AndroidLogHandler.register()
        core = CoreComponent(tapsell)
        tapsell.getMoshi().configure { add(LinkedHashMapJsonAdapter.FACTORY) }
        core.messageRegistry.messageRegistry.apply {
            registerMessageSubtype("event", Event::class.java)
            registerMessageSubtype("revenue", Revenue::class.java)
            registerSystemEventSubtype("identify", Identify::class.java)
            registerSystemEventSubtype("userAttributes", UserAttributes::class.java)
            registerSystemEventSubtype("fcmToken", FCMToken::class.java)
            registerAdapters()
        }
        core.stampRegistry.stampRegistry.addStamps(
            listOf(
                AppStampProvider.INSTANCE, DeviceStampProvider.INSTANCE, ConnectionStampProvider.INSTANCE,
                SimStampProvider.INSTANCE, LocationStampProvider.INSTANCE, ConfigStampProvider.INSTANCE,
            )
        )
        core.lifecycle().waitForPostInit { AsyncRunner.execute(core.messageStore::restore) }
        ComponentRegistry.registerComponent("Analytics", CoreComponent::class.java, core)
    }

    override fun postInitialize(context: Context) {
        core.lifecycle().waitForInitComplete { AsyncRunner.execute(core.postOffice::start) }
        val tapsell = ComponentRegistry.getComponent(app.di.CoreComponent::class.java)!!
        // The background queue runs once the Core has the user id.
        tapsell.getTaskQueues().postBackground {
            tapsell.getUserIdManager().getUserId()?.let(UserIdController::onUserIdReceived)
        }
    }
}
