package applovin

/** The log tag of the AppLovin consent manager. */
object GdprLogTag {
    const val tag = "ApplovinGdpr"
}
