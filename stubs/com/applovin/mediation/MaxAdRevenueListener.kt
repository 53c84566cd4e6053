// Stand-in for the AppLovin MAX SDK (not available here), written for this project: it has only
// the members this project calls. It is not AppLovin's code.
package com.applovin.mediation

fun interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}
