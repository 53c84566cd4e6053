/*
 * Loads an expiring map's expiry times from preferences into a mutable map from entry key to Long.
 * A missing entry, a null parse result or a parse exception all give an empty map, and parse
 * exceptions are logged under the storage tag.
 */
package config

import ir.tapsell.mediation.core.CoreLogTags
import logging.Logger2 as Logger

class MapExpiryLoader(val prefs: PreferenceStore, val map: ExpiringPrefsMap) : Function0<MutableMap<String, Long>> {

    override fun invoke(): MutableMap<String, Long> {
        val prefs = PreferenceStore.sharedPreferencesOf(prefs)
        // Expiries are stored beside the values: for a preferenceKey of "ads", they live under
        // "ads_expire".
        val json = prefs.getString("${map.preferenceKey}_expire", null)
        return if (json == null) {
            mutableMapOf()
        } else {
            (try {
                // The store's expiry adapter is used here instead of map.adapter, because these
                // values are Long whatever the map's valueType is.
                PreferenceStore.expiryAdapterOf(this.prefs).fromJson(json)?.toMutableMap()
            } catch (e: Exception) {
                Logger.logException(CoreLogTags.storageTag(), e)
                mutableMapOf()
            }) ?: mutableMapOf()
        }
    }
}
