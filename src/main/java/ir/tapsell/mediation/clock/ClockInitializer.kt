/*
 * Starts the Clock in two steps: preInitialize requires the Core and registers a ClockComponent
 * wrapping this initializer's Clock, and postInitialize looks up the server setting and syncs that
 * same Clock off the calling thread.
 */
package ir.tapsell.mediation.clock

import android.content.Context
import app.deviceinfo.PackageInfoHelper
import app.di.CoreComponent
import clock.ClockComponent
import config.ComponentRegistry
import config.ThreadPools
import initializer.ComponentInitializer
import ir.tapsell.mediation.core.LogTags
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import logging.Logger2

/**
 * Starts the Clock: registers it as "Clock", then syncs it with the time server that the SDK
 * config's "ntpServer", else the host application's manifest meta-data [NTP_SERVER_KEY], names
 * as host:port.
 */
class ClockInitializer : ComponentInitializer() {
    private val clock = Clock()

    override fun preInitialize(context: Context) {
        // Throwing here when Core is missing keeps the Clock from being registered or started.
        ComponentRegistry.getComponent(CoreComponent::class.java) ?: throw ComponentNotAvailableException("Core")
        ComponentRegistry.registerComponent("Clock", ClockComponent::class.java, ClockComponent(clock))
    }

    override fun postInitialize(context: Context) {
        val core = ComponentRegistry.getComponent(CoreComponent::class.java)!!
        val setting = PackageInfoHelper(context).getAppMetaData()?.getString(NTP_SERVER_KEY) ?: ""
        val server = core.getSdkConfig().getString("ntpServer", setting)
        if (server.isEmpty()) return
        ThreadPools.executeSecondary {
            // The value splits at its last colon, so "host:4000" gives host and port 4000; with no
            // colon the whole value is the host and the port is 123, and a non-numeric port makes
            // toInt throw; the answer is awaited for 5000 ms.
            val synced = clock.sync(server.substringBeforeLast(':'), server.substringAfterLast(':', "123").toInt(), 5000)
            Logger2.debug(LogTags.tapsellTag, "Clock sync", "Server" to server, "Synced" to synced, "Offset" to clock.timeOffset())
        }
    }

    companion object {
        const val NTP_SERVER_KEY = "ir.tapsell.mediation.NTP_SERVER"
    }
}
