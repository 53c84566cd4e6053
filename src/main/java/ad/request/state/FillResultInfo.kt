package ad.request.state

import ads.cache.AdType
import app.consent.ApprovalState
import ir.tapsell.mediation.network.model.PrivacySettings
import system.info.NetworkType2

/**
 * What is known of a request when it starts: its zone, waterfall, connection, config and consent.
 */
internal data class FillResultInfo(
    val requestId: String,
    val zoneId: String,
    val type: AdType,
    val waterfallId: String,
    val connectionType: NetworkType2,
    val configId: String,
    val privacySettings: PrivacySettings =
        PrivacySettings(ApprovalState.status, ApprovalState.isEnabled, ApprovalState.source),
)
