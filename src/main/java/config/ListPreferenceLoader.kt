/*
 * Loads a persisted list's JSON from shared preferences into a mutable list. A missing key, a null
 * parse result or any parse exception all yield an empty list, and exceptions are logged under the
 * storage tag, so the caller always receives a list it can change.
 */
package config

import ir.tapsell.mediation.core.CoreLogTags
import logging.Logger2 as Logger

class ListPreferenceLoader<Value : Any>(val prefs: PreferenceStore, val list: PersistedList<Value>) : Function0<MutableList<Value>> {

    override fun invoke(): MutableList<Value> {
        val prefs = PreferenceStore.sharedPreferencesOf(prefs)
        val json = prefs.getString(list.key, null)
        return if (json == null) {
            mutableListOf()
        } else {
            (try {
                list.adapter.value.fromJson(json)?.toMutableList()
            } catch (e: Exception) {
                Logger.logException(CoreLogTags.storageTag(), e)
                mutableListOf()
            }) ?: mutableListOf()
        }
    }
}
