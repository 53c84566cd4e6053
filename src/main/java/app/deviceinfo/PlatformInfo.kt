/*
 * Answers device questions from Build constants, the default locale and the context's resources.
 * Nothing is cached, so screen values follow the configuration at call time, for example after a
 * rotation.
 */
package app.deviceinfo

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import java.io.File
import java.util.Locale

/**
 * The device's hardware, system and screen, read from Build and the resources.
 */
class PlatformInfo(private val context: Context) {
    fun osVersion(): String = Build.VERSION.RELEASE
    fun osVersionCode(): Int = Build.VERSION.SDK_INT
    fun brand(): String = Build.BRAND
    fun model(): String = Build.MODEL
    fun manufacturer(): String = Build.MANUFACTURER
    fun board(): String = Build.BOARD
    fun product(): String = Build.PRODUCT
    fun designName(): String = Build.DEVICE
    fun displayName(): String = Build.DISPLAY
    fun bootloader(): String = Build.BOOTLOADER
    /**
     * The first supported ABI is the preferred one; an empty list gives null.
     */
    fun architecture(): String? = Build.SUPPORTED_ABIS.firstOrNull()
    fun language(): String = Locale.getDefault().language
    fun screenDensity(): Int = context.resources.displayMetrics.densityDpi
    fun screenSize(): Point = context.resources.displayMetrics.let { Point(it.widthPixels, it.heightPixels) }
    /**
     * Keeps only the size bits of screenLayout, giving one of the SCREENLAYOUT_SIZE constants such
     * as SMALL or LARGE.
     */
    fun screenLayoutSize(): Int = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

    fun orientation(): String =
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"

    /** True when an su binary is on one of the usual paths. */
    fun isRooted(): Boolean =
        listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk").any { File(it).exists() }
}
