package ir.tapsell.mediation.billboard.ad.load

import banner.BannerSize
import com.squareup.moshi.JsonClass

/**
 * Parameters describing a single ad load. Choose the subclass that matches the format you want:
 * [Banner], [Interstitial], [Rewarded], [Native], or [PreRoll].
 *
 * [Banner] is the only subclass that needs more than the placement id: it also carries the
 * [BannerSize] to display at.
 */
sealed class AdRequest(
    /** The placement (zone) to load the ad from. */
    @JvmField val zoneId: String,
) {
    /**
     * A banner request: an ad of the given [bannerSize] from the placement [zoneId].
     */
    @JsonClass(generateAdapter = true)
    public class Banner(
        zoneId: String,
        /** The size to display the banner at. */
        @JvmField val bannerSize: BannerSize,
    ) : AdRequest(zoneId)

    /** An interstitial (full-screen) ad from [zoneId]. */
    @JsonClass(generateAdapter = true)
    public class Interstitial(zoneId: String) : AdRequest(zoneId)

    /** A rewarded ad from [zoneId]. */
    @JsonClass(generateAdapter = true)
    public class Rewarded(zoneId: String) : AdRequest(zoneId)

    /** A native ad from [zoneId]. */
    @JsonClass(generateAdapter = true)
    public class Native(zoneId: String) : AdRequest(zoneId)

    /** A pre-roll ad from [zoneId]. */
    @JsonClass(generateAdapter = true)
    public class PreRoll(zoneId: String) : AdRequest(zoneId)
}
