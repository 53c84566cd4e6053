/*
 * Models when a billboard draw step fires: after a fixed delay, relative to a tagged element's
 * state change, or relative to a tagged video's playback position. Each subtype is a
 * Moshi-annotated data class, and every instance also carries a triggerId that is kept outside its
 * constructor.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import common.IdGenerator
import app.util.Duration as Time
import app.util.seconds

sealed class TriggerTime {
    /**
     * This is declared in the sealed body, not as a constructor parameter, so the data-class
     * equals, hashCode and copy ignore it. A copy gets a newly generated id, and the JSON adapters
     * overwrite it from the "id" key after construction.
     */
    var triggerId: String = IdGenerator.generateId()

    @JsonClass(generateAdapter = true)
    data class Exact(
        @Json(name = "delay")
        val delay: Time = 0L.seconds()
    ) : TriggerTime()

    @JsonClass(generateAdapter = true)
    data class ElementRelative(
        @Json(name = "elementTag")
        val elementTag: String,
        @Json(name = "state")
        val state: ElementState,
        @Json(name = "delay")
        val delay: Time = 0L.seconds()
    ) : TriggerTime() {
        enum class ElementState {
            APPEAR,
            DISAPPEAR,
            CLICK,
        }
    }

    @JsonClass(generateAdapter = true)
    data class VideoRelative(
        @Json(name = "videoTag")
        val videoTag: String,
        @Json(name = "position")
        val position: PlaybackPosition
    ) : TriggerTime() {
        /**
         * Start and Complete both leave offset at its default of 0.
         */
        abstract class PlaybackPosition(val offset: Int = 0) {
            @JsonClass(generateAdapter = true)
            data class Start(
                @Json(name = "delay")
                val delay: Time = 0L.seconds()
            ) : PlaybackPosition()

            @JsonClass(generateAdapter = true)
            data class Complete(
                @Json(name = "delay")
                val delay: Time = 0L.seconds()
            ) : PlaybackPosition()

        }
    }

}
