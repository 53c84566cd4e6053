package ad.request.state;

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;

public interface AdNetworkAdapter {
    String getName();

    /**
     * Each adapter produces its own fill response for the given network.
     */
    AdNetworkFillResponse fillAd(ir.tapsell.mediation.adnetwork.AdNetwork.Name adNetwork);
}
