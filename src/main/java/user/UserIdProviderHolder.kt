/*
 * Gives callers the process-wide user id manager from its provider.
 */
package user

import app.userid.UserIdManager
import app.userid.UserIdManagerProvider

/**
 * Gives the shared [UserIdManager].
 */
object UserIdProviderHolder {
    fun get(): UserIdManager = UserIdManagerProvider.getInstance()
}
