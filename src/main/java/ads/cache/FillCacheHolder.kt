package ads.cache

/**
 * Holds the shared [FillCache].
 */
object FillCacheHolder {
    var instance: FillCache? = null
}
