// Stand-in for the legacy Tapsell ad SDK `ir.tapsell.sdk` (not available here), written for this
// project from its callers: it has only the members the legacy adapter calls. See TapsellStandIn
// for behaviour.
package ir.tapsell.sdk;

/** Hears a request's ad id, or why it did not fill. */
public abstract class TapsellAdRequestListener {
    public void onAdAvailable(String adId) {
    }

    public void onError(String message) {
    }
}
