/*
 * Supplies a moshi adapter for a list of events, built from a parameterized List<Event> type so
 * the element type is kept despite erasure.
 */
package app.billboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.moshi.MoshiHolder

class EventListAdapterFactory(private val moshi: MoshiHolder) : () -> JsonAdapter<List<Event>> {
    override fun invoke(): JsonAdapter<List<Event>> {
        val type = Types.newParameterizedType(
            List::class.java, Event::class.java
        )
        return moshi.adapterForType(type)
    }
}
