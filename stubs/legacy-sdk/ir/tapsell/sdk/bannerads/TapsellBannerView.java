// Stand-in for the legacy Tapsell ad SDK `ir.tapsell.sdk` (not available here), written for this
// project from its callers: it has only the members the legacy adapter calls. See TapsellStandIn
// for behaviour.
package ir.tapsell.sdk.bannerads;

import android.content.Context;
import android.widget.FrameLayout;

import ir.tapsell.sdk.TapsellStandIn;
import ir.tapsell.sdk.models.SdkPlatformEnum;

/** A banner of one zone: it loads, and is on screen while filled and attached to a window. */
public class TapsellBannerView extends FrameLayout {
    private final String zoneId;
    private volatile TapsellBannerViewEventListener listener;
    private volatile boolean filled;
    private volatile boolean destroyed;

    public TapsellBannerView(Context context, TapsellBannerType type, String zoneId) {
        super(context);
        this.zoneId = zoneId;
    }

    public void setEventListener(TapsellBannerViewEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(Context context, String zoneId, SdkPlatformEnum sdkPlatform, String platform,
                       TapsellBannerType type) {
        TapsellStandIn.post(() -> {
            if (destroyed) return;
            String error = TapsellStandIn.requestError(zoneId);
            if (error != null) {
                listener.onNoAdAvailable();
                return;
            }
            filled = true;
            listener.onRequestFilled();
            if (isAttachedToWindow()) TapsellStandIn.bannerOnScreen(this.zoneId, this, true);
        });
    }

    public void destroy() {
        destroyed = true;
        TapsellStandIn.bannerOnScreen(zoneId, this, false);
    }

    /** The user clicked the banner (through TapsellStandIn.click). */
    public void clicked() {
        if (listener != null) listener.onAdClicked();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (filled && !destroyed) TapsellStandIn.bannerOnScreen(zoneId, this, true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TapsellStandIn.bannerOnScreen(zoneId, this, false);
    }
}
