/*
 * Runs under HostAppRunner rather than SdkTest, and sets the server's SDK config so
 * endSessionTriggerTime is 300 before any test starts. The test waits until the core config has
 * read that value, subscribes to sessionEnded, then resumes and pauses one plain Activity. The
 * single SessionStop it receives is checked against the session id provider and the stored session
 * number.
 */
package ir.tapsell.mediation.session

import android.app.Activity
import app.di.CoreComponent
import app.session.SessionFlowHolder
import config.ComponentRegistry
import ir.tapsell.mediation.HostAppRunner
import ir.tapsell.mediation.SdkTestServer
import ir.tapsell.mediation.SdkTestServer.eventually
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Resuming an activity starts a session and counts it; with no resumed activity for
 * endSessionTriggerTime the session ends with SessionStop.
 */
@RunWith(HostAppRunner::class)
class SessionTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            SdkTestServer.server.setSdkConfig(mapOf<String, Any>("endSessionTriggerTime" to 300))
        }
    }

    @Test
    fun sessionStartsIsCountedAndEnds() {
        val core = ComponentRegistry.getComponent(CoreComponent::class.java)!!
        // -1 is only the default, so the wait ends only once 300 has been read from the server's
        // config.
        assertTrue(eventually { core.getSdkConfig().getInt("endSessionTriggerTime", -1) == 300 })
        val flow = SessionFlowHolder.getInstance()
        val stops = CopyOnWriteArrayList<SessionStop>()
        flow.sessionEnded.addSubscriber { stops.add(it) }

        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(eventually { flow.activities.size == 1 })
        // The first session of the run is numbered 0, both here and in the stored
        // user_session_number checked at the end.
        assertEquals(0, flow.sessionIdProvider.sessionNumber)
        activity.pause()

        assertTrue(eventually { stops.isNotEmpty() })
        assertEquals(listOf("Activity"), stops.single().activityFlow)
        assertEquals(0, stops.single().sessionNum)
        assertEquals(flow.sessionIdProvider.sessionId, stops.single().sessionId)
        assertTrue(flow.activities.isEmpty())
        assertEquals(0, core.getPreferenceStore().getInt("user_session_number", -1))
    }
}
