package ir.tapsell.mediation.billboard

import android.content.Intent
import ir.tapsell.mediation.SdkTestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.Json

/**
 * Checks that a clicked billboard ad opened its landing page (an ACTION_VIEW intent) and that the
 * network's server received its IMPRESSION and CLICK events.
 */
fun assertClickOpenedAndReported() {
    val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW to "https://example.com/landing", opened.action to opened.dataString)
    assertTrue(SdkTestServer.eventually(15_000) {
        SdkTestServer.server.requests("/api/v1/ad/events/gzip").flatMap { Json.parse(it.body()) as List<*> }
            .map { (it as Map<*, *>)["type"] }.containsAll(listOf("IMPRESSION", "CLICK"))
    })
}
