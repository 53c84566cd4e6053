/*
 * Body of a waterfall request, mapped to JSON by a generated Moshi adapter; privacySettings
 * defaults to ApprovalState values read at each construction, and extraParams defaults to null.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.consent.ApprovalState

@JsonClass(generateAdapter = true)
data class WaterfallRequest constructor(
    @Json(name = "connectionType")
    val connectionType: String,
    @Json(name = "carrier")
    val carrier: String?,
    @Json(name = "privacySettings")
    val privacySettings: PrivacySettings = PrivacySettings(
        ApprovalState.status,
        ApprovalState.isEnabled,
        ApprovalState.source
    ),
    @Json(name = "extraParams")
    val extraParams: ExtraParams? = null,
)
