/*
 * Returns the Moshi adapter for UrlCallbackReport typed as Any?, so callers must cast it.
 */
package app.billboard

import ir.tapsell.mediation.core.moshi.MoshiHolder

internal class UrlReportAdapterProvider(private val moshi: MoshiHolder) : () -> Any? {
    override fun invoke(): Any? {
        return moshi.adapterFor(
            ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport::class.java
        )
    }

}
