package app.billboard

import ir.tapsell.mediation.core.moshi.MoshiHolder

/**
 * Returns the Moshi adapter for Event as Any?; callers must cast it.
 */
internal class EventAdapterProvider(private val moshi: MoshiHolder) : () -> Any? {
    override fun invoke(): Any? {
        return moshi.adapterFor(ir.tapsell.mediation.billboard.ad.event.Event::class.java)
    }

}
