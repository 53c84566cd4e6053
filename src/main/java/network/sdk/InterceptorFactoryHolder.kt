package network.sdk

/**
 * Holds the factory of the HTTP client's interceptors; the Core sets it when it starts.
 */
object InterceptorFactoryHolder {
    var instance: NetworkInterceptors? = null
}
