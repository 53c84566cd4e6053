package ir.tapsell.mediation

import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/**
 * The stand-in server on the port that the test manifest's base URL names, started once per JVM.
 */
object SdkTestServer {
    const val PORT = 18989
    const val APP_KEY = "5f1a2b3c4d5e6f7a8b9c0d00"

    val server: StubServer by lazy { StubServer.start(PORT) }

    /** Polls [check] until it holds or [timeoutMillis] pass, letting the main looper run meanwhile. */
    fun eventually(timeoutMillis: Long = 10_000, check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (check()) return true
            Thread.sleep(50)
        }
        return check()
    }
}
