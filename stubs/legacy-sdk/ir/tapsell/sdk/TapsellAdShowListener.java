// Stand-in for the legacy Tapsell ad SDK `ir.tapsell.sdk` (not available here), written for this
// project from its callers: it has only the members the legacy adapter calls. See TapsellStandIn
// for behaviour.
package ir.tapsell.sdk;

/** Hears a full-screen ad's events while it is shown. */
public abstract class TapsellAdShowListener {
    public void onOpened() {
    }

    public void onClosed() {
    }

    public void onRewarded(boolean completed) {
    }

    public void onAdClicked() {
    }

    public void onError(String message) {
    }
}
