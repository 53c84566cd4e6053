/*
 * Reloads a ConfigProxySelector's proxy settings from its config each time it is invoked. It
 * rebuilds the proxy data, the HTTP proxy list and the proxied-host list.
 */
package app.proxy

import ir.tapsell.mediation.proxy.ProxyData
import java.net.InetSocketAddress
import java.net.Proxy

internal class ProxyListLoader(private val selector: ConfigProxySelector) : () -> Unit {
    override fun invoke() {
        // Each field gets a new object rather than being edited, so a select already iterating the
        // old list is not disturbed.
        selector.proxyDataList = selector.tapsellConfig.getObjectList("proxyList", ProxyData::class.java, listOf(ProxyData("relay.example", 43129))).filterIsInstance<ProxyData>()
        selector.proxies = selector
                .tapsellConfig
                .getObjectList("proxyList", ProxyData::class.java, listOf(ProxyData("relay.example", 43129))).filterIsInstance<ProxyData>()
                .map { Proxy(Proxy.Type.HTTP, InetSocketAddress(it.host, it.port)) }
                .toCollection(ArrayList())
        selector.proxiedHosts = selector.loadProxiedHosts()
    }
}
