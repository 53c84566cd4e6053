package ad.request.trigger

/**
 * Holds the shared AdRequestManager2.
 */
object AdRequestManager2Holder {
    var instance: AdRequestManager2? = null
}
