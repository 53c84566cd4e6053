// Stand-in for the AppLovin MAX SDK (not available here), written for this project: it has only
// the members this project calls. It is not AppLovin's code.
package com.applovin.mediation

class MaxError(
    val code: Int,
    val message: String,
    val mediatedNetworkErrorCode: Int = 0,
    val mediatedNetworkErrorMessage: String = "",
    val waterfall: MaxAdWaterfallInfo? = null,
)
