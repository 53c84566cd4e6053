package ad.request.state;

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;

public interface AdNetworkAdapter {
    String getName();

    /**
     * Each adapter produces its own fill response for the given network.
     */
    AdNetworkFillResponse fillAd(ir.tapsell.mediation.adnetwork.a_2.a_3 adNetwork);
}
