package ir.tapsell.mediation.billboard.network.model

import color.Color
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime

@JsonClass(generateAdapter = true)
data class AdResponseModel(
    @Json(name = "suggestionId") val id: String,
    val pages: List<PageModel>,
    val rewardPages: List<String>,
    val callbacks: List<Callback>? = null
) {
    @JsonClass(generateAdapter = true)
    data class PageModel(
        val tag: String,
        val elements: List<ElementModel>, // elements of the page
        val backgroundColor: Color,
        val dismissTime: TriggerTime?, // when should we dismiss the page
        val completeTime: TriggerTime = TriggerTime.Exact(), // when should we count the ad completed
        val pauseLayout: PauseLayout? = null, // layout shown while paused
    ) {
        @JsonClass(generateAdapter = true)
        data class PauseLayout(
            val appearTime: List<TriggerTime>, // when should this layout appear
            val dismissTime: List<TriggerTime>, // when should this layout disappear
            val windowDimLevel: Float,
            val elements: List<ElementModel>, // elements of the pause layout
        )
    }
}
