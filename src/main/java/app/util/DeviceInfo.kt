package app.util

import app.deviceinfo.PlatformInfo

/**
 * The device's system and model, as the device stamp names them.
 */
class DeviceInfo(private val platform: PlatformInfo) {
    val osVersionName: String get() = platform.osVersion()
    val osVersion: Int get() = platform.osVersionCode()
    val model: String? get() = platform.model().lowerCaseUs()
    val brand: String? get() = platform.brand().lowerCaseUs()
    val manufacturer: String? get() = platform.manufacturer().lowerCaseUs()
    val cpuAbi: String? get() = platform.architecture()
    val isRooted: Boolean get() = platform.isRooted()
}
