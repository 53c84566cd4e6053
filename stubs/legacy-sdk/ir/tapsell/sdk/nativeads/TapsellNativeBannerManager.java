// Stand-in for the legacy Tapsell ad SDK `ir.tapsell.sdk` (not available here), written for this
// project from its callers: it has only the members the legacy adapter calls. See TapsellStandIn
// for behaviour.
package ir.tapsell.sdk.nativeads;

import android.content.Context;

import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellStandIn;
import ir.tapsell.sdk.models.SdkPlatformEnum;

import java.util.UUID;

/** Native ads: requested, their content fetched by ad id, their impression and clicks recorded. */
public final class TapsellNativeBannerManager {
    private TapsellNativeBannerManager() {
    }

    public static void getAd(Context context, String zoneId, SdkPlatformEnum sdkPlatform, String platform,
                             TapsellAdRequestListener listener) {
        TapsellStandIn.post(() -> {
            String error = TapsellStandIn.requestError(zoneId);
            if (error != null) listener.onError(error);
            else listener.onAdAvailable(TapsellStandIn.nativeFilled(zoneId, UUID.randomUUID().toString()).adId);
        });
    }

    /** The content of the native fill adId of zoneId; null when there is none. */
    public static TapsellNativeBanner getNativeBannerObjectForTapsellPlus(Context context, String zoneId, String adId) {
        return TapsellStandIn.nativeAd(zoneId, adId);
    }

    public static void recordTapsellPlusDoing(Context context, String zoneId, String adId) {
        TapsellStandIn.nativeEvent(adId, true);
    }

    public static void click(Context context, String zoneId, String adId) {
        TapsellStandIn.nativeEvent(adId, false);
    }
}
