/*
 * Builds the "app" stamp section from the CoreComponent held in AdController's registry. getData
 * reads the AppInfo and version code from the component's AppInfoSource and the engine name from
 * its engine. It returns them as an ordered read-only Kotlin map, and the one shared INSTANCE
 * serves every caller.
 */
package app.stamp.providers;

import app.core.CoreComponent;
import app.util.AppInfo;
import app.util.AppInfoSource;
import ir.dorravo.internal.AdController;
import ir.dorravo.internal.MetrixException;
import messaging.stamps.LazyMapAdapter;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Stamp data provider for app info.
 */
public final class AppStampProvider extends LazyMapAdapter {
    public static final AppStampProvider INSTANCE = new AppStampProvider();

    public static final String providerName = "app";

    @Override
    public String getKey() {
        return providerName;
    }

    @Override
    public Map<String, Object> getData() {
        CoreComponent coreComponent = AdController.INSTANCE.get(CoreComponent.class);
        // With no registered CoreComponent nothing can be read, so the call throws MetrixException
        // instead of returning a partial map.
        if (coreComponent == null) {
            throw new MetrixException("Error trying to retrieve core component in stamp data provider");
        }
        AppInfoSource appInfoSource = coreComponent.getAppInfoSource();
        // appInfo may be null. In that case versionName, packageName, fit, lut and installer are
        // stored as null, while versionCode, engineName and the fixed sdkVersion literal are still
        // filled, so the map always has the same eight keys.
        AppInfo appInfo = appInfoSource.getAppInfo(null);
        return MapsKt.mapOf(
                TuplesKt.to("versionCode", appInfoSource.getVersionCode(null)),
                TuplesKt.to("versionName", appInfo != null ? appInfo.getVersionName() : null),
                TuplesKt.to("packageName", appInfo != null ? appInfo.getPackageName() : null),
                TuplesKt.to("sdkVersion", "2.8.1"),
                TuplesKt.to("fit", appInfo != null ? appInfo.getFit() : null),
                TuplesKt.to("lut", appInfo != null ? appInfo.getLut() : null),
                TuplesKt.to("engineName", coreComponent.getEngine().getName()),
                TuplesKt.to("installer", appInfo != null ? appInfo.getInstaller() : null));
    }
}
