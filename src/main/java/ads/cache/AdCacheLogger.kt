package ads.cache

/**
 * Writes a message of the ad cache to the log; LogMessageAction runs it later.
 */
fun interface AdCacheLogger {
    fun log(message: String)
}
