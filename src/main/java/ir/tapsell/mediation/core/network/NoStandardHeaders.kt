package ir.tapsell.mediation.core.network

/**
 * On a Retrofit method, or as a request tag: only the header kinds in [only] are added.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NoStandardHeaders(val only: Array<HeaderKind> = []) {
    enum class HeaderKind {
        SdkVersion,
        Platform,
        UserId,
    }
}
