/*
 * Chooses proxies for outgoing connections. When the config flag proxyEnabled is true, a host that
 * matches the proxied-host list, or is a subdomain of an entry, goes through HTTP proxies built
 * from the config's proxyList. Every other host falls through to defaultProxySelector, or to a
 * direct connection when that is null. Hosts that are not proxied and do not end in .ir are logged
 * and collected in unproxiedHosts. connectFailed logs failures, merged over one-second windows,
 * and counts them per current proxy list.
 */
package app.proxy

import config.SdkConfig
import ir.tapsell.mediation.MediationTags
import ir.tapsell.mediation.proxy.ProxyData
import logging.Logger2
import logging.Tag
import app.util.Clock
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

class ConfigProxySelector(val tapsellConfig: SdkConfig) : ProxySelector() {
    /**
     * When null, select answers with a single NO_PROXY entry instead of delegating.
     */
    var defaultProxySelector: ProxySelector? = null
    val config: SdkConfig get() = tapsellConfig
    /**
     * Delegates to defaultProxySelector, so setting either name changes the same field.
     */
    var defaultSelector: ProxySelector? by this::defaultProxySelector
    private val noProxyList = listOf(Proxy.NO_PROXY)
    /**
     * ProxyListLoader replaces this with a new list; when it is empty, select falls back to the
     * default selector even for proxied hosts.
     */
    internal var proxies: ArrayList<Proxy>
    internal var proxyDataList: List<ProxyData>
    /**
     * A host matches an entry when it equals it or ends with "." plus it, so "cdn.x.com" matches
     * "x.com" but "badx.com" does not.
     */
    internal var proxiedHosts = loadProxiedHosts()
    /**
     * Only grows, and is guarded by synchronizing on the set itself because select can run on
     * several threads.
     */
    val unproxiedHosts = LinkedHashSet<String>()
    /**
     * Keyed by the proxyDataList in force at failure time, and lists compare by content, so a
     * reload that produces an equal list keeps adding to the same count.
     */
    val failureCounts = LinkedHashMap<List<ProxyData>, Int>()

    /**
     * Uses a built-in list of domains when the config has no proxiedHosts value.
     */
    internal fun loadProxiedHosts() =
            tapsellConfig.getList("proxiedHosts", defaultValue = listOf("applvn.com",
                    "chartboost.com",
                    "applovin.com",
                    "adtilt.com",
                    "unityads.com",
                    "unity3d.com",
                    "unity3dusercontent.com",
                    "wortise.com",
                    "mobvista.com",
                    "rayjump.com",
                    "outbrainimg.com",
                    "zemanta.com",
                    "jampp.com",
                    "innovid.com",
                    "mintegral.net",
                    "mintegral.com",
                    "pubnative.net",
                    "facebook.com",
                    "vungle.com",
                    "supersonicads.com",
                    "ssacdn.com",
                    "ironsrc.mobi",
                    "ironsource.mobi",
                    "code.jquery.com"))

    init {
        // filterIsInstance keeps only entries that came back as ProxyData and drops anything else.
        proxyDataList = tapsellConfig.getObjectList("proxyList", ProxyData::class.java, listOf(ProxyData("relay.example", 43129))).filterIsInstance<ProxyData>()
        // Each entry becomes an HTTP proxy, and InetSocketAddress(host, port) tries to resolve the
        // host name right here.
        proxies = tapsellConfig
                .getObjectList("proxyList", ProxyData::class.java, listOf(ProxyData("relay.example", 43129))).filterIsInstance<ProxyData>()
                .map { Proxy(Proxy.Type.HTTP, InetSocketAddress(it.host, it.port)) }
                .toCollection(ArrayList())
    }

    /**
     * Called by the networking stack when a connection through a selected proxy fails.
     */
    override fun connectFailed(uri: URI?, address: SocketAddress?, exception: IOException?) {
        Logger2.instance.warnEntry().withMessage("Failure in proxy connection.")
                .addTags(arrayOf(Tag(MediationTags.mediatorTag), Tag(MediationTags.proxyTag)))
                .put("Url", uri?.host)
                .markImmediate()
                .aggregate("proxy_failure", Clock.millis(1000)) { entry -> with(entry as logging.Logger.AggregateEntry) {
                    withMessage("Failure in proxy connection.")
                    put("Proxy", proxyDataList)
                    put("Urls", logs.mapNotNull { it.data["Url"] })
                } }
                .flush()
        // getOrElse starts an unseen key at 0, so the first failure for a list stores 1.
        synchronized(failureCounts) {
            failureCounts[proxyDataList] = failureCounts.getOrElse(proxyDataList) { 0 } + 1
        }
    }

    override fun select(uri: URI?): List<Proxy> {
        // A null uri is rejected with IllegalArgumentException rather than treated as a direct
        // connection.
        val address = uri ?: throw IllegalArgumentException("Null value was received for uri in proxy selector")
        if (tapsellConfig.getBoolean("proxyEnabled", false)) {
            // A listed host or any of its subdomains goes through the configured proxies
            if (address.host?.let { host -> proxiedHosts.any { host == it || host.endsWith(".$it") } } == true) {
                // An empty proxy list defers to the default selector, then to a direct connection.
                return proxies.ifEmpty { defaultProxySelector?.select(uri) ?: noProxyList }
            }
        }
        // Hosts ending in .ir and URIs without a host are neither logged nor recorded.
        address.host?.let {
            if (!it.endsWith(".ir")) {
                Logger2.instance.warnEntry().withMessage("Uri received but not proxied.")
                        .addTags(arrayOf(Tag(MediationTags.mediatorTag), Tag(MediationTags.proxyTag)))
                        .put("Host", address.host)
                        .markImmediate()
                        .flush()
                synchronized(unproxiedHosts) { unproxiedHosts.add(it) }
            }
        }
        return defaultProxySelector?.select(uri) ?: noProxyList
    }

}
