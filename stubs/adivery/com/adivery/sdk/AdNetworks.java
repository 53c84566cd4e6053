// Stand-in for the adivery SDK (not available here), the ad SDK whose mediation loads the
// com/adivery plug-ins; written for this project from the plug-ins' calls, with only the members they
// call. It is not that SDK's code.
package com.adivery.sdk;

import java.util.List;
import org.json.JSONObject;

/**
 * The older plug-in API's names of AdConfig's types. The host creates these, so that each is both.
 */
public final class AdNetworks {
    private AdNetworks() {}

    public static class AdResponseData extends AdConfig.AdResponseData {
        public AdResponseData(int responseCode, List<AdConfig.AdNetworkEntry> networks) {
            super(responseCode, networks);
        }
    }

    public static class AdNetworkEntry extends AdConfig.AdNetworkEntry {
        public AdNetworkEntry(String name, JSONObject params, EventTracker eventTracker) {
            super(name, params, eventTracker);
        }
    }
}
