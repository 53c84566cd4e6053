/*
 * Models ad events (click, impression, failure and closure), each carrying an ad id, a time and an
 * id. The ad id is serialized under the name "suggestionId". Each subclass defaults time to
 * Clock.now() and id to IdGenerator.newId(). Events built in code therefore get a fresh id, while
 * decoded events keep the stored values when present.
 */
package ir.tapsell.mediation.billboard.ad.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.util.Clock
import common.IdGenerator
import app.util.Duration as Time

sealed class Event(
        @Json(name = "suggestionId") open val adId: String,
        open val time: Time,
        open val id: String,
) {
    @JsonClass(generateAdapter = true)
    class Click(
            adId: String,
            time: Time = Clock.now(),
            id: String = IdGenerator.newId(),
            val elementTag: String,
    ) : Event(adId, time, id)

    @JsonClass(generateAdapter = true)
    class Impression(
            adId: String,
            time: Time = Clock.now(),
            id: String = IdGenerator.newId(),
    ) : Event(adId, time, id)

    @JsonClass(generateAdapter = true)
    class Failure(
            adId: String,
            time: Time = Clock.now(),
            id: String = IdGenerator.newId(),
            val message: String,
    ) : Event(adId, time, id)

    @JsonClass(generateAdapter = true)
    class Closure(
            adId: String,
            time: Time = Clock.now(),
            id: String = IdGenerator.newId(),
            val completionState: List<Boolean>,
    ) : Event(adId, time, id)

    /**
     * Only id is compared. A Click and an Impression with the same id are therefore equal, and so
     * are two events with different ad ids.
     */
    override fun equals(other: Any?) = other is Event && id == other.id
    override fun hashCode() = id.hashCode()
}
