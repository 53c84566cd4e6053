/*
 * Assembles the DeviceInfoModel for the user id request from three Core sources. PlatformInfo
 * supplies the OS, build and screen fields, PackageInfoHelper the app's version and package, and
 * AdvertisingIdCollector the advertising, app set and Play services ids. Every call reads the
 * sources anew, so a collector id that is absent comes out null, and a later call reflects
 * whatever the collector holds then.
 */
package app.deviceinfo

import ir.tapsell.mediation.core.network.model.DeviceInfoModel

/**
 * Describes this device for the user id request.
 */
class EventTracker(
    private val platformInfo: PlatformInfo,
    private val packageInfoHelper: PackageInfoHelper,
    private val androidIdProvider: AndroidIdProvider,
    private val advertisingIdCollector: AdvertisingIdCollector,
) {
    fun getDeviceInfo(): DeviceInfoModel = DeviceInfoModel(
        deviceOs = "Android",
        deviceOsVersion = platformInfo.osVersionCode(),
        developmentPlatform = config.ModeHolder.currentMode.name,
        androidId = androidIdProvider.getAndroidId().ifEmpty { null },
        appSetId = advertisingIdCollector.appSetIdInfo?.id,
        appSetScope = advertisingIdCollector.appSetIdInfo?.scope,
        appVersionCode = packageInfoHelper.getVersionCode(),
        appVersionName = packageInfoHelper.getVersionName(),
        packageName = packageInfoHelper.getPackageName2(),
        deviceBrand = platformInfo.brand(),
        deviceModel = platformInfo.model(),
        deviceLanguage = platformInfo.language(),
        advertisingId = advertisingIdCollector.advertisingIdInfo?.id,
        limitAdTrackingEnabled = advertisingIdCollector.advertisingIdInfo?.isLimitAdTrackingEnabled,
        deviceManufacturer = platformInfo.manufacturer(),
        deviceBoard = platformInfo.board(),
        deviceProduct = platformInfo.product(),
        deviceDesignName = platformInfo.designName(),
        deviceDisplayName = platformInfo.displayName(),
        screenLayoutSize = platformInfo.screenLayoutSize(),
        screenWidth = platformInfo.screenSize().x,
        screenHeight = platformInfo.screenSize().y,
        screenDensity = platformInfo.screenDensity(),
        faceBookAttributionId = null,
        amazonFireAdvertisingId = null,
        amazonFireLimitAdTracking = null,
        bootloaderVersion = platformInfo.bootloader(),
        cpuAbi = platformInfo.architecture(),
        imei = null,
        adjustId = null,
        gmsVersion = advertisingIdCollector.gmsVersionInfo?.versionCode,
    )
}
