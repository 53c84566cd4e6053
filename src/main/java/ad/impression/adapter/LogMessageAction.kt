/*
 * A deferred action that writes one fixed message to an ad cache logger when invoked.
 */
package ad.impression.adapter

import ads.cache.AdCacheLogger

class LogMessageAction(val logger: AdCacheLogger, val message: String) : () -> Unit {
    override fun invoke() {
        logger.log(message)
    }
}
