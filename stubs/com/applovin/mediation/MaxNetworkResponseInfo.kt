// Stand-in for the AppLovin MAX SDK (not available here), written for this project: it has only
// the members this project calls. It is not AppLovin's code.
package com.applovin.mediation

class MaxNetworkResponseInfo(
    val adLoadState: AdLoadState,
    val mediatedNetwork: MaxMediatedNetworkInfo,
    val latencyMillis: Long,
    val error: MaxError? = null,
) {
    enum class AdLoadState {
        AD_LOAD_NOT_ATTEMPTED,
        AD_LOADED,
        FAILED_TO_LOAD,
    }
}
