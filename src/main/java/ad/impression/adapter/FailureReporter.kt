package ad.impression.adapter

/**
 * Reports that showing an ad failed.
 */
interface FailureReporter {
    fun reportFailure(message: String)
}
