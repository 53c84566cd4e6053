package network.sdk

/**
 * Holds the shared [RetrofitServiceGenerator].
 */
object RemoteApiHolder {
    var instance: RetrofitServiceGenerator? = null
}
