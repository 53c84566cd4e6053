/*
 * Pairs a zone id with an ad id; adInfos stores these by request id.
 */
package mediation.nativead.adapter

data class FullScreenAdInfo(
    val zoneId: String,
    val adId: String
)
