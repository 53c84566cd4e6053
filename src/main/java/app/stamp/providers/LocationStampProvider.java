/*
 * Builds the "location" stamp section from the last location known to the CoreComponent's location
 * source. A known location becomes a map with lat, lon and a nested address map. With no location,
 * getData returns an empty map, so callers see no keys at all rather than null values.
 */
package app.stamp.providers;

import ir.dorravo.internal.AdController;
import ir.dorravo.internal.MetrixException;
import messaging.stamps.LazyMapAdapter;
import app.core.CoreComponent;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.device.LocationAddress;
import app.device.LocationInfo;

/**
 * Stamp data provider for location data.
 */
public final class LocationStampProvider extends LazyMapAdapter {
    public static final LocationStampProvider INSTANCE = new LocationStampProvider();

    public static final String providerName = "location";

    @Override
    public String getKey() {
        return providerName;
    }

    @Override
    public Map<String, Object> getData() {
        CoreComponent coreComponent = AdController.INSTANCE.get(CoreComponent.class);
        // A missing CoreComponent throws MetrixException, even though a missing location is
        // handled quietly further down.
        if (coreComponent == null) {
            throw new MetrixException("Error trying to retrieve Core component in stamp data provider");
        }

        // The location is read once, and both branches below work from this one snapshot.
        LocationInfo lastLocation = coreComponent.getLocationSource().getLastLocation();

        if (lastLocation != null) {
            // This stays null when the location has no address, so the returned map still holds an
            // "address" key whose value is null.
            Map<String, Object> addressMap = null;

            LocationAddress address = lastLocation.address;
            if (address != null) {
                // The address carries its own lat and lon, which sit in this nested map and do not
                // replace the outer coordinates.
                addressMap = MapsKt.mapOf(
                        TuplesKt.to("featureName", address.featureName),
                        TuplesKt.to("adminArea", address.adminArea),
                        TuplesKt.to("subAdminArea", address.subAdminArea),
                        TuplesKt.to("locality", address.locality),
                        TuplesKt.to("subLocality", address.subLocality),
                        TuplesKt.to("thoroughfare", address.thoroughfare),
                        TuplesKt.to("subThoroughfare", address.subThoroughfare),
                        TuplesKt.to("premises", address.premises),
                        TuplesKt.to("postalCode", address.postalCode),
                        TuplesKt.to("countryCode", address.countryCode),
                        TuplesKt.to("countryName", address.countryName),
                        TuplesKt.to("lat", address.lat),
                        TuplesKt.to("lon", address.lon)
                );
            }

            return MapsKt.mapOf(
                    TuplesKt.to("lat", lastLocation.lat),
                    TuplesKt.to("lon", lastLocation.lon),
                    TuplesKt.to("address", addressMap)
            );
        }

        // The no-location case yields zero entries, not lat, lon and address set to null.
        return MapsKt.emptyMap();
    }
}
