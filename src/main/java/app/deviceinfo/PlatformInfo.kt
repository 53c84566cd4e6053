package app.deviceinfo

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

/**
 * The device's hardware, system and screen, read from Build and the resources.
 */
class PlatformInfo(private val context: Context) {
    val osVersion: Int get() = Build.VERSION.SDK_INT
    val brand: String get() = Build.BRAND
    val model: String get() = Build.MODEL
    val manufacturer: String get() = Build.MANUFACTURER
    val board: String get() = Build.BOARD
    val product: String get() = Build.PRODUCT
    val designName: String get() = Build.DEVICE
    val displayName: String get() = Build.DISPLAY
    val bootloader: String get() = Build.BOOTLOADER
    val cpuAbi: String? get() = Build.SUPPORTED_ABIS.firstOrNull()
    val language: String get() = Locale.getDefault().language
    val screenWidth: Int get() = context.resources.displayMetrics.widthPixels
    val screenHeight: Int get() = context.resources.displayMetrics.heightPixels
    val screenDensity: Int get() = context.resources.displayMetrics.densityDpi
    val screenLayoutSize: Int
        get() = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

    /** "tablet" on large screens, else "phone". */
    val orientation: String
        get() = if (screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) "tablet" else "phone"
}
