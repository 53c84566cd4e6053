package ad.impression.adapter

/**
 * Holds the shared [AdapterProvider].
 */
object AdapterProviderHolder {
    var instance: AdapterProvider? = null
}
