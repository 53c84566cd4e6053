/*
 * Maps a raw network name to a fixed label with case-insensitive substring checks, and returns the
 * input unchanged when nothing matches.
 */
package ad.impression.adapter

/**
 * Normalizes network names.
 */
class NetworkNameNormalizer {

    companion object {
        @JvmField
        val DEFAULT = NetworkNameNormalizer()
    }

    fun normalizeNetworkName(source: String): String {
        var result = source
        // Checks run in order and the first hit wins, so "unity-fyber" becomes "Fyber", and any
        // name containing "iron" becomes "IronSource".
        if (source.contains("fyber", true))
            result = "Fyber"
        else if (source.contains("unity", true))
            result = "UnityAds"
        else if (source.contains("admob", true))
            result = "Admob"
        else if (source.contains("chartboost", true))
            result = "Chartboost"
        else if (source.contains("applovin", true))
            result = "Applovin"
        else if (source.contains("facebook", true))
            result = "Facebook"
        else if (source.contains("iron", true))
            result = "IronSource"
        else if (source.contains("liftoff", true))
            result = "Liftoff"
        else if (source.contains("yandex", true))
            result = "Yandex"

        return result
    }
}
