// Stand-in for the legacy Tapsell ad SDK `ir.tapsell.sdk` (not available here), written for this
// project from its callers: it has only the members the legacy adapter calls. See TapsellStandIn
// for behaviour.
package ir.tapsell.sdk.bannerads;

/** A banner's size in dp. */
public enum TapsellBannerType {
    BANNER_320x50, BANNER_320x100, BANNER_250x250, BANNER_300x250
}
