// Stand-in for the Chartboost SDK (not available here), written for this project from the calls of
// the com/adivery Chartboost plug-in, with only the members it calls. It is not Chartboost's code.
package com.chartboost.sdk.Libraries

class CBLogging {
    enum class Level { ALL }
}
