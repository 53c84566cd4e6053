/*
 * Placement and unit ids parsed from a zone id.
 */
package app.mintegral.adapter

data class MintegralZoneInfo(val placementId: String, val unitId: String)
