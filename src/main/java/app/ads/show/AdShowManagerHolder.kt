package app.ads.show

/**
 * Holds the shared [AdShowManager].
 */
object AdShowManagerHolder {
    var instance: AdShowManager? = null
}
