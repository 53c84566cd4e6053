/*
 * Holds the zone id and ad id that the legacy SDK needs to show or click a stored native ad.
 */
package mediation.nativead.adapter

internal data class NativeAdInfo(
    val zoneId: String,
    val adId: String
)
