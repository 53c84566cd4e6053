package app.nativead

/** Makes the request that a native ad's url is stored with. */
fun interface NativeAdView {
    fun create(): Any
}
