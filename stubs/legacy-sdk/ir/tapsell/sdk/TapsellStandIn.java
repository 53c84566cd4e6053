// Stand-in for the legacy Tapsell ad SDK `ir.tapsell.sdk` (not available here), written for this
// project from its callers: it has only the members the legacy adapter calls. This file is the
// stand-in's own state and test control, which the real SDK does not have.
package ir.tapsell.sdk;

import android.os.Handler;
import android.os.Looper;

import ir.tapsell.sdk.bannerads.TapsellBannerView;
import ir.tapsell.sdk.nativeads.TapsellNativeBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * How the stand-in behaves (no network, no real ads):
 * - Every callback is posted to the main looper, never called from inside the SDK call.
 * - A request (full-screen, banner or native) fails with no fill when its zone id starts with
 *   "fail", or when the SDK was not initialized; else it fills with a new ad id.
 * - `Tapsell.showAd` on a filled full-screen ad that was not shown yet: `onOpened`, and the ad is on
 *   screen until {@link #close}; else `onError`. A banner is on screen while a filled view is attached to
 *   a window, until it is destroyed.
 * - Native content is built from the request: its zone, its ad id and the count of native fills.
 *
 * Control, as the ad's user acts (each returns false when no ad of the zone is on screen):
 * {@link #click} (a full-screen ad or a banner), {@link #reward} and {@link #close} (a full-screen ad).
 */
public final class TapsellStandIn {
    private static final Object lock = new Object();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static String appKey;
    private static Boolean consent;
    private static final Map<String, String> filledZones = new HashMap<>();
    private static final Map<String, TapsellAdShowListener> fullScreen = new HashMap<>();
    private static final Map<String, TapsellBannerView> banners = new HashMap<>();
    private static final Map<String, TapsellNativeBanner> natives = new HashMap<>();
    private static final List<String> nativeImpressions = new ArrayList<>();
    private static final List<String> nativeClicks = new ArrayList<>();

    private TapsellStandIn() {
    }

    /** Calls onAdClicked for the ad of zoneId on screen. */
    public static boolean click(String zoneId) {
        synchronized (lock) {
            TapsellAdShowListener listener = fullScreen.get(zoneId);
            TapsellBannerView banner = banners.get(zoneId);
            if (listener != null) post(listener::onAdClicked);
            else if (banner != null) post(banner::clicked);
            return listener != null || banner != null;
        }
    }

    /** Calls onRewarded(completed) for the full-screen ad of zoneId on screen. */
    public static boolean reward(String zoneId, boolean completed) {
        synchronized (lock) {
            TapsellAdShowListener listener = fullScreen.get(zoneId);
            if (listener != null) post(() -> listener.onRewarded(completed));
            return listener != null;
        }
    }

    /** Calls onClosed for the full-screen ad of zoneId on screen, which leaves the screen. */
    public static boolean close(String zoneId) {
        synchronized (lock) {
            TapsellAdShowListener listener = fullScreen.remove(zoneId);
            if (listener != null) post(listener::onClosed);
            return listener != null;
        }
    }

    /** The user's consent as the SDK was last given it; null before. */
    public static Boolean consent() {
        synchronized (lock) {
            return consent;
        }
    }

    /** The app key that the SDK was initialized with; null before. */
    public static String appKey() {
        synchronized (lock) {
            return appKey;
        }
    }

    /** Native ad ids whose impression ("doing") was recorded, oldest first. */
    public static List<String> nativeImpressions() {
        synchronized (lock) {
            return new ArrayList<>(nativeImpressions);
        }
    }

    /** Native ad ids whose click was recorded, oldest first. */
    public static List<String> nativeClicks() {
        synchronized (lock) {
            return new ArrayList<>(nativeClicks);
        }
    }

    public static void post(Runnable task) {
        main.post(task);
    }

    static void initialized(String key) {
        synchronized (lock) {
            appKey = key;
        }
    }

    static void consentGiven(boolean value) {
        synchronized (lock) {
            consent = value;
        }
    }

    /** The error of a request for zoneId that can't fill, or null when it fills. */
    public static String requestError(String zoneId) {
        synchronized (lock) {
            if (appKey == null) return "Tapsell must be initialized before requesting ad";
        }
        return zoneId.startsWith("fail") ? "No ad available" : null;
    }

    static void filled(String adId, String zoneId) {
        synchronized (lock) {
            filledZones.put(adId, zoneId);
        }
    }

    /** True, and adId is on screen, if it is a filled ad of zoneId not shown yet. */
    static boolean show(String zoneId, String adId, TapsellAdShowListener listener) {
        synchronized (lock) {
            if (!zoneId.equals(filledZones.remove(adId))) return false;
            fullScreen.put(zoneId, listener);
            return true;
        }
    }

    /** Puts banner of zoneId on screen (true) or takes it off. */
    public static void bannerOnScreen(String zoneId, TapsellBannerView banner, boolean onScreen) {
        synchronized (lock) {
            if (onScreen) banners.put(zoneId, banner);
            else banners.remove(zoneId, banner);
        }
    }

    /** Stores a native fill of zoneId under a new ad id, its content built from the request. */
    public static TapsellNativeBanner nativeFilled(String zoneId, String adId) {
        synchronized (lock) {
            int n = natives.size() + 1;
            String images = "http://127.0.0.1/legacy/" + zoneId + "/" + adId;
            TapsellNativeBanner banner = new TapsellNativeBanner(zoneId, adId, "Ad " + n,
                    "Native ad " + n + " of zone " + zoneId, images + "/icon.png", "Install",
                    images + "/portrait.png", images + "/landscape.png");
            natives.put(adId, banner);
            return banner;
        }
    }

    /** The native fill adId of zoneId; null when there is none. */
    public static TapsellNativeBanner nativeAd(String zoneId, String adId) {
        synchronized (lock) {
            TapsellNativeBanner banner = natives.get(adId);
            return banner != null && banner.zoneId.equals(zoneId) ? banner : null;
        }
    }

    /** Records an impression (true) or a click of the native fill adId. */
    public static void nativeEvent(String adId, boolean impression) {
        synchronized (lock) {
            (impression ? nativeImpressions : nativeClicks).add(adId);
        }
    }
}
