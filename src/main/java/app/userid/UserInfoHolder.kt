package app.userid

import config.PreferenceDelegate
import config.PreferenceStorage

/**
 * Persists the user identifier in [PreferenceStorage].
 */
internal class UserInfoHolder(tapsellStorage: PreferenceStorage) {
    /**
     * Stored under "tapsell_user_id". The default "" means no id is set.
     */
    private val idStorage: PreferenceDelegate = tapsellStorage.stringPreference("tapsell_user_id", "")

    var id: String by idStorage
}
