/*
 * Holds the JSON body of an ad request: the request itself, the app id and device details.
 */
package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.network.model.DeviceInfoModel

@JsonClass(generateAdapter = true)
data class AdRequestModel(
    val request: AdRequest,
    val appId: String,
    val deviceInfo: DeviceInfoModel
)
