/*
 * Session exception carrying a message plus any number of key-value pairs in data.
 */
package ir.tapsell.mediation.session

import ir.tapsell.mediation.core.internal.TapsellException

class SessionException(
        message: String,
        vararg val data: Pair<String, Any>
) : TapsellException(message)
