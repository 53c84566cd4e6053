/*
 * Keeps the session id and start flag in memory only, while the session number is stored in
 * preferences with a default of -1.
 */
package app.session

import config.PreferenceStore as DataStore

class SessionIdProvider(tapsellStorage: DataStore) {

    var sessionId = ""
    var sessionStarted = true
    var sessionNumber by tapsellStorage.intPreference("user_session_number", -1)

}
