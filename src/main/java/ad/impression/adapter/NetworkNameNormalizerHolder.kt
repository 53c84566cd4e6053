package ad.impression.adapter

/**
 * Holds the shared NetworkNameNormalizer.
 */
object NetworkNameNormalizerHolder {
    var instance: NetworkNameNormalizer? = null
}
