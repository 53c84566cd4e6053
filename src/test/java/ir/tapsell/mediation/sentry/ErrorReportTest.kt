/*
 * Throws an IllegalStateException caused by an IOException on a task run through
 * ThreadPools.executePrimary, then finds the envelope whose body holds the cause's message. The
 * envelope has three lines: a header with an event_id, an item header of type event, and the event
 * itself. The event's message and level are fixed, and its exception values list
 * TapsellUnhandledException first, then the thrown exception, then its cause.
 */
package ir.tapsell.mediation.sentry

import config.ThreadPools
import ir.tapsell.mediation.SdkTest
import ir.tapsell.mediation.SdkTestServer
import ir.tapsell.mediation.SdkTestServer.eventually
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.Json

/**
 * An error that the SDK logs with a throwable reaches the server as an envelope of three JSON
 * lines, the event carrying the chain of causes.
 */
class ErrorReportTest : SdkTest() {
    @Test
    fun crashOnAnSdkThreadIsReported() {
        val server = SdkTestServer.server
        ThreadPools.executePrimary { throw IllegalStateException("task failed", IOException("disk gone")) }

        // Other envelopes can reach the same path, so the one for this crash is found by the
        // cause's text, disk gone.
        assertTrue(eventually { server.requests("/api/v1/error-report/envelope").any { "disk gone" in it.body() } })
        val lines = server.requests("/api/v1/error-report/envelope").first { "disk gone" in it.body() }.body().lines()
        assertEquals(3, lines.size)
        assertTrue((Json.parse(lines[0]) as Map<*, *>)["event_id"] is String)
        assertEquals("event", (Json.parse(lines[1]) as Map<*, *>)["type"])
        val event = Json.parse(lines[2]) as Map<*, *>
        assertEquals("Unhandled exception occurred in Acme SDK", event["message"])
        assertEquals("error", event["level"])
        val types = ((event["exception"] as Map<*, *>)["values"] as List<*>).map { (it as Map<*, *>)["type"] }
        assertEquals(
            listOf("ir.tapsell.mediation.core.TapsellUnhandledException", "java.lang.IllegalStateException", "java.io.IOException"),
            types,
        )
    }
}
