/*
 * Returns the newest cached fix across enabled providers, plus a geocoded address. It never
 * requests a new fix. getLastLocation returns null unless location permission is granted, a
 * LocationManager exists and some enabled provider has a cached fix. LocationAddress copies the
 * first geocoder result, leaving lat and lon null when the Address lacks them.
 */
package app.device

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager

/**
 * The last location that Android knows, when the app may read it, with its address where a
 * geocoder gives one.
 */
class LocationSource(private val context: Context) {
    fun getLastLocation(): LocationInfo? {
        val permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Either permission is enough; the method returns early only when both are denied.
        if (permissions.none { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) return null
        val locations = context.getSystemService(LocationManager::class.java) ?: return null
        val location = locations.getProviders(true)
            .mapNotNull { runCatching { locations.getLastKnownLocation(it) }.getOrNull() }
            .maxByOrNull { it.time } ?: return null
        val address = if (Geocoder.isPresent()) runCatching {
            @Suppress("DEPRECATION")
            Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        }.getOrNull() else null
        return LocationInfo(location.latitude, location.longitude, address?.let(::LocationAddress))
    }
}

class LocationInfo(@JvmField val lat: Double, @JvmField val lon: Double, @JvmField val address: LocationAddress?)

class LocationAddress(address: Address) {
    @JvmField val featureName: String? = address.featureName
    @JvmField val adminArea: String? = address.adminArea
    @JvmField val subAdminArea: String? = address.subAdminArea
    @JvmField val locality: String? = address.locality
    @JvmField val subLocality: String? = address.subLocality
    @JvmField val thoroughfare: String? = address.thoroughfare
    @JvmField val subThoroughfare: String? = address.subThoroughfare
    @JvmField val premises: String? = address.premises
    @JvmField val postalCode: String? = address.postalCode
    @JvmField val countryCode: String? = address.countryCode
    @JvmField val countryName: String? = address.countryName
    @JvmField val lat: Double? = if (address.hasLatitude()) address.latitude else null
    @JvmField val lon: Double? = if (address.hasLongitude()) address.longitude else null
}
