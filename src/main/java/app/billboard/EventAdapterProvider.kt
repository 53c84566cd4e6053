/*
 * A function object that, on each call, asks the Moshi holder for the JSON adapter of the
 * billboard Event class.
 */
package app.billboard

import com.squareup.moshi.JsonAdapter
import ir.tapsell.mediation.core.moshi.MoshiHolder

internal class EventAdapterProvider(private val moshi: MoshiHolder) : () -> JsonAdapter<ir.tapsell.mediation.billboard.ad.event.Event> {
    override fun invoke(): JsonAdapter<ir.tapsell.mediation.billboard.ad.event.Event> {
        return moshi.adapterFor(ir.tapsell.mediation.billboard.ad.event.Event::class.java)
    }

}
