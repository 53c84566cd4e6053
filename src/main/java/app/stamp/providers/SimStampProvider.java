/*
 * Builds the "sim" stamp section from the CoreComponent's PreferenceStorage and SimInfo. The imsi
 * and subscriberId values go through preferenceStorage.getOrFetch with source objects wrapping
 * simInfo. activeSubscription comes straight from simInfo, and the carrier name comes from the
 * TelephonyManager held by simInfo. The result always has the same four keys.
 */
package app.stamp.providers;

import android.telephony.TelephonyManager;

import ir.dorravo.PreferenceStorage;
import ir.dorravo.internal.AdController;
import ir.dorravo.internal.MetrixException;
import messaging.stamps.LazyMapAdapter;
import app.core.CoreComponent;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.device.SimInfo;

/**
 * Stamp data provider for SIM data.
 */
public final class SimStampProvider extends LazyMapAdapter {
    public static final SimStampProvider INSTANCE = new SimStampProvider();

    public static final String providerName = "sim";

    @Override
    public String getKey() {
        return providerName;
    }

    @Override
    public Map<String, Object> getData() {
        SimInfo simInfo;
        PreferenceStorage preferenceStorage;
        CoreComponent coreComponent = AdController.INSTANCE.get(CoreComponent.class);
        if (coreComponent != null) {
            preferenceStorage = coreComponent.getPreferenceStorage();
            simInfo = coreComponent.getSimInfo();
        } else {
            throw new MetrixException("Error trying to retrieve core component in stamp data provider");
        }

        // Both identifiers go through the storage's getOrFetch rather than being read from simInfo
        // directly, in the same way DeviceStampProvider handles imei and macAddress.
        Object imsi = preferenceStorage.getOrFetch(new ImsiSource(simInfo));
        Object subscriberId = preferenceStorage.getOrFetch(new SubscriberIdSource(simInfo));
        Object activeSubscription = simInfo.isActiveSubscriptionCount();
        // carrierName stays null when no TelephonyManager is available or when reading it fails.
        String carrierName = null;
        // Failures while reading the carrier name are ignored
        try {
            // Any Throwable thrown while getting the manager or the operator name is swallowed, so
            // a failure here drops only the carrier value and never the whole section.
            TelephonyManager telephonyManager = simInfo.telephonyManager.getValue();
            if (telephonyManager != null) {
                carrierName = telephonyManager.getNetworkOperatorName();
            }
        } catch (Throwable e) {
        }

        // activeSubscription carries the value read from simInfo.
        return MapsKt.mapOf(
                TuplesKt.to("imsi", imsi),
                TuplesKt.to("subscriberId", subscriberId),
                TuplesKt.to("activeSubscription", activeSubscription),
                TuplesKt.to("carrier", carrierName)
        );
    }
}
