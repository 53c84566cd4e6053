// Stand-in for the adivery SDK (not available here), the ad SDK whose mediation loads the
// com/adivery plug-ins; written for this project from the plug-ins' calls, with only the members they
// call. It is not that SDK's code.
package mediation

/** The mediation service's URL that the plug-ins may override from their params. */
object MediationConfig {
    @Volatile
    var mediationUrl: String = ""
}

/** Whether the Chartboost plug-in runs in local mode. */
object ChartboostConfig {
    @Volatile
    var local: Boolean = false
}

/** Whether the ironSource plug-in runs in local mode. */
object IronSourceConfig {
    @Volatile
    var local: Boolean = false
}
