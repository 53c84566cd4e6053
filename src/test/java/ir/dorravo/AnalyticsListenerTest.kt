/*
 * Registers the three listeners before the game's activity starts, then waits for each answer and
 * compares the session answers with the current values of SessionFlowHolder's provider.
 */
package ir.dorravo

import app.session.SessionFlowHolder
import ir.dorravo.analytics.unity.MetrixUnity
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer
import ir.tapsell.mediation.UnityGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test

/**
 * The game hears the user id that the server assigned, and the id and number of the session that
 * its activity starts.
 */
class AnalyticsListenerTest : SdkTest() {
    companion object {
        @JvmStatic
        @BeforeClass
        fun assignUserId() {
            // JUnit runs the superclass's server start first, so the id is set on the running
            // server before the test's application starts.
            SdkTestServer.server.setUserId("user-analytics-1")
        }
    }

    @Test
    fun listenersAnswerTheGame() {
        MetrixUnity.setUserIdListener()
        MetrixUnity.setSessionIdListener()
        MetrixUnity.setSessionNumberListener()
        UnityGame.start()

        assertNotNull(UnityGame.awaitMessage("OnReceiveUserIdListener", "user-analytics-1"))
        val sessions = SessionFlowHolder.getInstance().sessionIdProvider
        // Because "-" is not a letter or digit, awaitMessage adds no word bounds, and any payload
        // containing a hyphen matches.
        assertNotNull(UnityGame.awaitMessage("SessionIDChangeListener", "-"))
        // An empty text matches every payload, so this waits for the first message of that name.
        assertNotNull(UnityGame.awaitMessage("SessionNumberChangeListener", ""))
        // Each listener must have answered exactly once.
        assertEquals(listOf(sessions.sessionId), UnityGame.messages().filter { it.first == "SessionIDChangeListener" }.map { it.second })
        assertEquals(listOf("${sessions.sessionNumber}"), UnityGame.messages().filter { it.first == "SessionNumberChangeListener" }.map { it.second })
    }
}
