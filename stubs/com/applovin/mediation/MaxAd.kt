// Stand-in for the AppLovin MAX SDK (not available here), written for this project: it has only
// the members this project calls. It is not AppLovin's code.
package com.applovin.mediation

/** A loaded or shown ad as the listeners see it. Public constructor so tests can build one. */
class MaxAd(
    val revenue: Double = 0.0,
    val revenuePrecision: String = "",
    val waterfall: MaxAdWaterfallInfo? = null,
)
