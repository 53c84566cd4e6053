package ir.tapsell.mediation

import org.junit.BeforeClass
import org.junit.runner.RunWith

/**
 * A test of the SDK as its host starts it, with the stand-in server running before the app starts.
 */
@RunWith(HostAppRunner::class)
abstract class SdkTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            SdkTestServer.server
        }
    }
}
