// Stand-in for the legacy Tapsell ad SDK `ir.tapsell.sdk` (not available here), written for this
// project from its callers: it has only the members the legacy adapter calls. See TapsellStandIn
// for behaviour.
package ir.tapsell.sdk;

import android.app.Application;
import android.content.Context;

import java.util.UUID;

/** The SDK's entry point: start, consent, and full-screen ads. */
public final class Tapsell {
    private Tapsell() {
    }

    /** Starts the SDK with the app's key. */
    public static void initialize(Application application, String appKey) {
        TapsellStandIn.initialized(appKey);
    }

    /** The user's consent (GDPR) to personalised ads. */
    public static void setGDPRConsent(boolean consent) {
        TapsellStandIn.consentGiven(consent);
    }

    /** Requests a full-screen ad of zoneId; the listener hears its ad id or the error. */
    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options,
                                 TapsellAdRequestListener listener) {
        TapsellStandIn.post(() -> {
            String error = TapsellStandIn.requestError(zoneId);
            if (error != null) {
                listener.onError(error);
                return;
            }
            String adId = UUID.randomUUID().toString();
            TapsellStandIn.filled(adId, zoneId);
            listener.onAdAvailable(adId);
        });
    }

    /** Shows the filled ad adId of zoneId; an ad is shown once. */
    public static void showAd(Context context, String zoneId, String adId, TapsellShowOptions options,
                              TapsellAdShowListener listener) {
        TapsellStandIn.post(() -> {
            if (TapsellStandIn.show(zoneId, adId, listener)) listener.onOpened();
            else listener.onError("Ad is not ready to be shown.");
        });
    }
}
