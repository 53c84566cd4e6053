/*
 * Reads the screen description and two device identifiers. getScreenInfo combines PlatformInfo's
 * size, density, layout size and orientation with the long-screen bit of the current
 * configuration. imei and macAddress return null when the system refuses or throws.
 */
package app.device

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.telephony.TelephonyManager
import app.deviceinfo.PlatformInfo
import java.net.NetworkInterface

/**
 * The device's hardware: its screen, and the identifiers that Android lets the app read, or null.
 */
class Hardware(private val context: Context, private val platform: PlatformInfo) {
    fun getScreenInfo(): ScreenInfo {
        val size = platform.screenSize()
        val long = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_LONG_MASK
        return ScreenInfo(
            platform.screenLayoutSize(), size.x, size.y, platform.screenDensity(), platform.orientation(),
            if (long == Configuration.SCREENLAYOUT_LONG_YES) "long" else "notlong",
        )
    }

    @Suppress("DEPRECATION")
    fun imei(): String? = runCatching { context.getSystemService(TelephonyManager::class.java)?.deviceId }.getOrNull()

    fun macAddress(): String? = runCatching {
        // Each byte becomes two lowercase hex digits, so bytes 0x0A and 0xFF give "0a:ff". No
        // wlan0 interface gives null.
        NetworkInterface.getByName("wlan0")?.hardwareAddress?.joinToString(":") { "%02x".format(it) }
    }.getOrNull()

    companion object {
        @JvmStatic
        fun getDisplayName(): String = Build.DISPLAY

        @JvmStatic
        fun getBootloaderVersion(): String = Build.BOOTLOADER
    }
}

class ScreenInfo(
    @JvmField val layoutSize: Int,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val density: Int,
    @JvmField val orientation: String,
    @JvmField val screenFormat: String,
)
