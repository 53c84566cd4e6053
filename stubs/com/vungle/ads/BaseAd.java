// Stand-in for the Vungle (Liftoff) SDK's base ad (not available here), written for this project:
// it has only the members this project calls. It is not Vungle's code. See VungleStandIn.
package com.vungle.ads;

/** Loads and plays one ad of a placement; callbacks go to its listener on the main looper. */
public abstract class BaseAd {
    final String placementId;
    private volatile BaseAdListener adListener;
    private boolean loaded; // guarded by this

    BaseAd(String placementId) {
        this.placementId = placementId;
    }

    public BaseAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(BaseAdListener adListener) {
        this.adListener = adListener;
    }

    public void load() {
        VungleStandIn.post(() -> {
            BaseAdListener listener = adListener;
            if (placementId.startsWith("fail")) {
                if (listener != null) listener.onAdFailedToLoad(this, new VungleError(VungleStandIn.NO_FILL_CODE, "No fill"));
                return;
            }
            synchronized (this) {
                loaded = true;
            }
            onLoaded();
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public synchronized boolean canPlayAd() {
        return loaded;
    }

    /** Whether the ad is loaded is decided at the call; the callbacks are posted. */
    public void play() {
        boolean wasLoaded;
        synchronized (this) {
            wasLoaded = loaded;
            loaded = false;
        }
        VungleStandIn.post(() -> {
            BaseAdListener listener = adListener;
            if (!wasLoaded) {
                if (listener != null) listener.onAdFailedToPlay(this, new VungleError(VungleStandIn.NOT_READY_CODE, "Ad not ready"));
                return;
            }
            VungleStandIn.shown(this);
            if (listener != null) {
                listener.onAdStart(this);
                listener.onAdImpression(this);
            }
        });
    }

    /** Runs on the main looper when a load succeeds, before onAdLoaded. */
    protected void onLoaded() {
    }
}
