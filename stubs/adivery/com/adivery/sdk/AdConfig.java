// Stand-in for the adivery SDK (not available here), the ad SDK whose mediation loads the
// com/adivery plug-ins; written for this project from the plug-ins' calls, with only the members they
// call. It is not that SDK's code.
package com.adivery.sdk;

import java.util.List;
import org.json.JSONObject;

/** The ad server's answer to an ad request, as the newer plug-in API names it (see AdNetworks). */
public class AdConfig {
    /** One answer: its code, and the networks that serve the placement with their params. */
    public static class AdResponseData {
        private final int responseCode;
        private final List<AdNetworkEntry> networks;
        private Long logId;

        public AdResponseData(int responseCode, List<AdNetworkEntry> networks) {
            this.responseCode = responseCode;
            this.networks = networks;
        }

        public int getResponseCode() { return responseCode; }

        public List<AdNetworkEntry> getNetworks() { return networks; }

        /** The id of the request's row in the host's log, handed to the loader as its retryCount. */
        public void attachLogId(Long logId) { this.logId = logId; }

        public Long getLogId() { return logId; }
    }

    /** A network serving a placement: its name, its params and the tracker of its events. */
    public static class AdNetworkEntry {
        private final String name;
        private final JSONObject params;
        private final EventTracker eventTracker;

        public AdNetworkEntry(String name, JSONObject params, EventTracker eventTracker) {
            this.name = name;
            this.params = params;
            this.eventTracker = eventTracker;
        }

        public String getName() { return name; }

        public JSONObject getParams() { return params; }

        public EventTracker getEventTracker() { return eventTracker; }
    }
}
