/*
 * Splits a zone id on "~", drops blank parts and requires exactly two: "p~u" and "p~~u" both give
 * placement p and unit u, while "p" gives null.
 */
package app.mintegral.adapter

class ZoneInfoParser {

    fun parseZoneId(zoneId: String): MintegralZoneInfo? {
        val parts = zoneId.split("~").filterNot(String::isBlank)
        if (parts.size != 2) return null
        val placementId = parts.first()
        val unitId = parts.last()
        return MintegralZoneInfo(
            placementId = placementId,
            unitId = unitId
        )
    }
}
