package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonClass

/**
 * Only Native carries settings; the other formats need no options and share one instance each.
 */
sealed interface AdOptions {
  object BannerOptions : AdOptions

  object InterstitialOptions : AdOptions

  object RewardedOptions : AdOptions

  @JsonClass(generateAdapter = true)
  data class Native(val autoPlay: Boolean = false) : AdOptions

  object VideoOptions : AdOptions

  object BrowserOptions : AdOptions

  /** The app open format's options; app open takes no settings either. */
  object AppOpenOptions : AdOptions
}
