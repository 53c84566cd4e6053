/*
 * Builds the "device" stamp section from four parts of the CoreComponent: Hardware, DeviceInfo,
 * AdInfo and PreferenceStorage. getData reads OS, locale, hardware, advertising-identifier and
 * screen values into one ordered read-only map, with the screen values nested as a map of their
 * own. The imei, androidId and macAddress entries are not read directly; each goes through
 * preferenceStorage.getOrFetch with a source object built around hardware or adInfo. Some entries
 * come from android.os.Build fields and static Hardware methods rather than from the component.
 */
package app.stamp.providers;

import android.os.Build;

import ir.dorravo.PreferenceStorage;
import ir.dorravo.internal.AdController;
import ir.dorravo.internal.MetrixException;
import messaging.stamps.LazyMapAdapter;
import app.core.CoreComponent;

import app.util.AdInfo;
import app.util.AdvertisingIdInfo;
import app.util.DeviceInfo;
import app.util.StringUtilsKt;

import java.util.Locale;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.device.Hardware;
import app.device.ScreenInfo;

/**
 * Stamp data provider for device.
 */
public final class DeviceStampProvider extends LazyMapAdapter {
    public static final DeviceStampProvider INSTANCE = new DeviceStampProvider();

    public static final String providerName = "device";

    @Override
    public String getKey() {
        return providerName;
    }

    @Override
    public Map<String, Object> getData() {
        Hardware hardware;
        DeviceInfo deviceInfo;
        AdInfo adInfo;
        PreferenceStorage preferenceStorage;
        // All four parts are taken up front, so a missing CoreComponent throws MetrixException
        // before any value is read.
        CoreComponent coreComponent = AdController.INSTANCE.get(CoreComponent.class);
        if (coreComponent != null) {
            hardware = coreComponent.getHardware();
            deviceInfo = coreComponent.getDeviceInfo();
            adInfo = coreComponent.getAdInfo();
            preferenceStorage = coreComponent.getPreferenceStorage();
        } else {
            throw new MetrixException("Error trying to retrieve core component in stamp data provider");
        }

        // Assigned inline so each is fetched at its place in the map below
        AdvertisingIdInfo advertisingIdInfo;
        // getAdvertisingIdInfo is called twice, once for the id and once for the limit flag. Each
        // result is null-checked on its own, so a null info gives null for both androidAdId and
        // limitAdEnabled rather than an exception.
        AdvertisingIdInfo limitAdInfo;
        // screenInfo is assigned inside the first entry of the nested screen map. Java evaluates
        // call arguments left to right, so it is already set when width, height, density,
        // orientation and screenFormat read it; moving that first entry would make the later reads
        // use an unassigned variable.
        ScreenInfo screenInfo;
        // Entries are evaluated and inserted in the order written, and mapOf keeps that order.
        // deviceLang is the default locale's language name written in that same locale and then
        // lowercased. For example, a French default locale gives "français". getOaidInfo() is
        // dereferenced with no null check, unlike the advertising-id entries.
        return MapsKt.mapOf(
                // Framework
                TuplesKt.to("os", "android"),
                TuplesKt.to("osVersionName", deviceInfo.getOsVersionName()),
                TuplesKt.to("osVersion", deviceInfo.getOsVersion()),
                // Hardware
                TuplesKt.to("deviceLang", StringUtilsKt.lowerCaseUs(Locale.getDefault().getDisplayLanguage())),
                TuplesKt.to("imei", preferenceStorage.getOrFetch(new InstanceSource(hardware))),
                // Ad info
                TuplesKt.to("androidId", preferenceStorage.getOrFetch(new AdResponseMapping(adInfo))),
                TuplesKt.to("androidAdId", (advertisingIdInfo = adInfo.getAdvertisingIdInfo()) != null ? advertisingIdInfo.getAdvertisingId() : null),
                TuplesKt.to("limitAdEnabled", (limitAdInfo = adInfo.getAdvertisingIdInfo()) != null ? limitAdInfo.isLimitAdEnabled() : null),
                TuplesKt.to("oaid", adInfo.getOaidInfo().getOaid()),
                TuplesKt.to("limitedOaid", adInfo.getOaidInfo().getLimitedOaid()),
                TuplesKt.to("facebookAttributionId", adInfo.getFacebookAttributionId()),
                TuplesKt.to("amazonAdvertisingId", adInfo.getAmazonAdvertisingId()),
                TuplesKt.to("amazonLimit", adInfo.getAmazonLimit()),
                // Hardware
                TuplesKt.to("model", deviceInfo.getModel()),
                TuplesKt.to("brand", deviceInfo.getBrand()),
                TuplesKt.to("manufacturer", deviceInfo.getManufacturer()),
                TuplesKt.to("board", StringUtilsKt.lowerCaseUs(Build.BOARD)),
                TuplesKt.to("product", StringUtilsKt.lowerCaseUs(Build.PRODUCT)),
                TuplesKt.to("designName", StringUtilsKt.lowerCaseUs(Build.DEVICE)),
                TuplesKt.to("displayName", Hardware.getDisplayName()),
                TuplesKt.to("bootloaderVersion", Hardware.getBootloaderVersion()),
                TuplesKt.to("cpuAbi", deviceInfo.getCpuAbi()),
                TuplesKt.to("macAddress", preferenceStorage.getOrFetch(new MacAddressSource(hardware))),
                TuplesKt.to("rooted", deviceInfo.isRooted()),
                TuplesKt.to("screen", MapsKt.mapOf(
                        TuplesKt.to("layoutSize", (screenInfo = hardware.getScreenInfo()).layoutSize),
                        TuplesKt.to("width", screenInfo.width),
                        TuplesKt.to("height", screenInfo.height),
                        TuplesKt.to("density", screenInfo.density),
                        TuplesKt.to("orientation", screenInfo.orientation),
                        TuplesKt.to("screenFormat", screenInfo.screenFormat)
                ))
        );
    }
}
