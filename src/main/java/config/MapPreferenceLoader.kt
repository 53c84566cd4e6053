/*
 * Loads an expiring map's values from the JSON string stored under preferenceKey, parsing it with
 * the map's adapter into a mutable map. A missing key, a null result or a parse exception (logged
 * under the storage tag) all give an empty map, so corrupt data reads as no data instead of
 * failing. Expiry times are loaded separately by MapExpiryLoader.
 */
package config

import ir.tapsell.mediation.core.CoreLogTags
import logging.Logger2 as Logger

class MapPreferenceLoader(val prefs: PreferenceStore, val map: ExpiringPrefsMap) : Function0<MutableMap<String, Any?>> {

    override fun invoke(): MutableMap<String, Any?> {
        val prefs = PreferenceStore.sharedPreferencesOf(prefs)
        val json = prefs.getString(map.preferenceKey, null)
        return if (json == null) {
            mutableMapOf()
        } else {
            (try {
                map.adapter.value.fromJson(json)?.toMutableMap()
            } catch (e: Exception) {
                Logger.logException(CoreLogTags.storageTag(), e)
                mutableMapOf()
            }) ?: mutableMapOf()
        }
    }
}
