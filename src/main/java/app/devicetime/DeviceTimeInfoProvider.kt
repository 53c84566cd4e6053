/*
 * Collects the device's time state into a DeviceTimeInfo: the clock's offset and server time, the
 * default time zone id, and whether automatic time and automatic time zone are on.
 */
package app.devicetime

import android.content.Context
import android.provider.Settings
import ir.tapsell.mediation.clock.Clock
import ir.tapsell.mediation.time.DeviceTimeInfo
import java.util.TimeZone

class DeviceTimeInfoProvider(
    private val clock: Clock,
    private val context: Context
) {

    /**
     * True only when the global setting reads exactly 1; an absent setting falls back to 0 and
     * reads false.
     */
    private fun isSettingEnabled(name: String): Boolean =
        Settings.Global.getInt(context.contentResolver, name, 0) == 1

    internal fun getDeviceTimeInfo(): DeviceTimeInfo {
        // The clock is queried in this order before building the info
        val serverTime = clock.serverTime()
        val timeOffset = clock.timeOffset()
        return DeviceTimeInfo(
            timeOffset,
            serverTime,
            TimeZone.getDefault().id,
            isSettingEnabled(Settings.Global.AUTO_TIME),
            isSettingEnabled(Settings.Global.AUTO_TIME_ZONE)
        )
    }

    internal fun get(): DeviceTimeInfo = getDeviceTimeInfo()
}
