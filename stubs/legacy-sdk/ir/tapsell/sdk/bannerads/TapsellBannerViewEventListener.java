// Stand-in for the legacy Tapsell ad SDK `ir.tapsell.sdk` (not available here), written for this
// project from its callers: it has only the members the legacy adapter calls. See TapsellStandIn
// for behaviour.
package ir.tapsell.sdk.bannerads;

/** Hears a banner view's load result and its clicks. */
public interface TapsellBannerViewEventListener {
    void onAdClicked();

    void onError(String message);

    void onHideBannerView();

    void onNoAdAvailable();

    void onNoNetwork();

    void onRequestFilled();
}
