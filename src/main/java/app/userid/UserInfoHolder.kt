/*
 * Exposes the user id as a persisted string preference; reads return empty when unset.
 */
package app.userid

import config.PreferenceDelegate
import config.PreferenceStore

/**
 * Persists the user identifier in [PreferenceStorage].
 */
class UserInfoHolder(tapsellStorage: PreferenceStore) {
    private val idStorage: PreferenceDelegate<String> = tapsellStorage.stringPreference("tapsell_user_id", "")

    var id: String by idStorage
}
