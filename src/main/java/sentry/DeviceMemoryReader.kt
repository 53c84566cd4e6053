/*
 * Copies ActivityManager's total memory, available memory and low-memory flag into a MemoryInfo.
 */
package sentry

import android.app.ActivityManager
import android.content.Context
import app.deviceinfo.PlatformInfo

/**
 * Reads the device's memory once, on first use.
 */
class DeviceMemoryReader(private val context: Context, val deviceInfoHelper: PlatformInfo) {
    val memoryInfo: Lazy<MemoryInfo?> = lazy {
        // Any exception gives null, and the lazy keeps that null, so a failed read is never
        // retried.
        runCatching {
            val info = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
            MemoryInfo(total = info.totalMem, free = info.availMem, lowMemory = info.lowMemory)
        }.getOrNull()
    }
}
