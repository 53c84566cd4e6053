/*
 * Supplies the "config" stamp section: a one-entry map whose "timestamp" is
 * DurationKt.currentMillis(). The value is read again on every getData call, so two calls a few
 * milliseconds apart give different maps.
 */
package app.stamp.providers;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.util.DurationKt;
import messaging.stamps.MapAdapter;

/**
 * Stamp data provider for config data.
 */
public final class ConfigStampProvider extends MapAdapter {
    public static final ConfigStampProvider INSTANCE = new ConfigStampProvider();

    public static final String providerName = "config";

    @Override
    public String getKey() {
        return providerName;
    }

    @Override
    public Map<String, Object> getData() {
        return MapsKt.mapOf(
                TuplesKt.to("timestamp", DurationKt.currentMillis())
        );
    }
}
