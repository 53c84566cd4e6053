package app.userid

/**
 * Holds the shared [UserInfoHolder].
 */
object UserInfoHolderHolder {
    var instance: UserInfoHolder? = null
}
