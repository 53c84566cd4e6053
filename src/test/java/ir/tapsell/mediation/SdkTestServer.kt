package ir.tapsell.mediation

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubserver.Recorded
import stubserver.StubServer

/**
 * The stand-in server on the port that the test manifest's base URL names, started once per JVM.
 */
object SdkTestServer {
    const val PORT = 18989
    const val APP_KEY = "5f1a2b3c4d5e6f7a8b9c0d00"

    val server: StubServer by lazy { StubServer.start(PORT) }

    private var lastIdle = System.currentTimeMillis()

    /**
     * Polls [check] until it holds or [timeoutMillis] pass, letting the main looper run meanwhile;
     * its clock moves with the real one, as on a device, so that delayed tasks (WorkManager's
     * delayed, retried and periodic work among them) come due.
     */
    fun eventually(timeoutMillis: Long = 10_000, check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            val now = System.currentTimeMillis()
            ShadowLooper.idleMainLooper(now - lastIdle, TimeUnit.MILLISECONDS)
            lastIdle = now
            if (check()) return true
            Thread.sleep(50)
        }
        return check()
    }

    /** The first request whose path starts with [pathPrefix], waited for as [eventually] waits; null on timeout. */
    fun awaitRequest(pathPrefix: String, timeoutMillis: Long = 10_000): Recorded? {
        eventually(timeoutMillis) { server.requests(pathPrefix).isNotEmpty() }
        return server.requests(pathPrefix).firstOrNull()
    }

    /**
     * Waits until WorkManager runs no work and has none due now (work that waits for its delay,
     * backoff or next period does not count), letting the main looper run meanwhile.
     */
    fun awaitWorkIdle(timeoutMillis: Long = 10_000): Boolean = eventually(timeoutMillis) {
        WorkManager.getInstance(RuntimeEnvironment.getApplication())
            .getWorkInfos(WorkQuery.fromStates(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED)).get()
            .none { it.state == WorkInfo.State.RUNNING || it.nextScheduleTimeMillis <= System.currentTimeMillis() }
    }
}
