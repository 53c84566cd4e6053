/*
 * Describes the callback entries of an ad as read from JSON, with one subclass for each kind:
 * impression, click, closure, custom and failure. All five share the fields held in the sealed
 * parent, including the two report flags. Each subclass carries its own Moshi annotation, so it is
 * read and written through its own adapter, such as Callback_ClickJsonAdapter.
 */
package ir.tapsell.mediation.billboard.ad.callback

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime

/**
 * Callback of an ad, read from JSON.
 *
 * @property [tag] tag of the callback.
 * @property [url] url of the callback.
 * @property [tryCount] number of tries for the callback.
 */
sealed class Callback(
    @Json(name = "tag") val tag: String,
    @Json(name = "url") val url: String,
    @Json(name = "tryCount") val tryCount: Int,
    @Json(name = "successReport") val successReport: Boolean,
    @Json(name = "failureReport") val failureReport: Boolean,
) {

    @JsonClass(generateAdapter = true)
    class Impression(
        tag: String,
        url: String,
        tryCount: Int,
        successReport: Boolean,
        failureReport: Boolean,
    ) : Callback(
        tag, url, tryCount, successReport, failureReport,
    )

    @JsonClass(generateAdapter = true)
    class Click(
        tag: String,
        url: String,
        tryCount: Int,
        successReport: Boolean,
        failureReport: Boolean,
    ) : Callback(
        tag, url, tryCount, successReport, failureReport,
    )

    @JsonClass(generateAdapter = true)
    class Closure(
        tag: String,
        url: String,
        tryCount: Int,
        successReport: Boolean,
        failureReport: Boolean,
    ) : Callback(
        tag, url, tryCount, successReport, failureReport,
    )

    /**
     * The only kind with an extra property; triggerTime is non-null, so a Custom entry cannot be
     * built without it.
     */
    @JsonClass(generateAdapter = true)
    class Custom(
        tag: String,
        url: String,
        tryCount: Int,
        successReport: Boolean,
        failureReport: Boolean,
        @Json(name = "triggerTime") val triggerTime: TriggerTime,
    ) : Callback(
        tag, url, tryCount, successReport, failureReport,
    )

    @JsonClass(generateAdapter = true)
    class Failure(
        tag: String,
        url: String,
        tryCount: Int,
        successReport: Boolean,
        failureReport: Boolean,
    ) : Callback(
        tag, url, tryCount, successReport, failureReport,
    )
}
