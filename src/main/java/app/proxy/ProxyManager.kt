package app.proxy

/**
 * The mediator's proxy selector goes by these names too; there is one instance, held by
 * [ProxyManagerHolder] (= [AdProxySelectorHolder]).
 */
typealias ProxyManager = ConfigProxySelector

typealias AdProxySelector = ConfigProxySelector

/**
 * Holds the mediator's one proxy selector.
 */
object ProxyManagerHolder {
    var instance: ConfigProxySelector? = null
}

typealias AdProxySelectorHolder = ProxyManagerHolder
