package ir.tapsell.mediation.billboard

import android.view.View
import android.webkit.WebView
import app.billboard.BillboardTimingController
import ir.tapsell.mediation.SdkTestServer.eventually
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowWebView

/**
 * The full-screen activity of a shown billboard ad, as Android runs it: the SDK starts it with
 * startActivity, which Robolectric records; the test builds it from that intent and reads the ad's
 * elements on screen by their tags.
 */
class FullScreenAdScreen private constructor(val controller: ActivityController<FullScreenAdActivity>) {
    val activity: FullScreenAdActivity get() = controller.get()

    /** The view of the element [tag] on the current page (its id is the sum of the tag's char codes). */
    fun view(tag: String): View? = activity.findViewById(tag.sumOf { it.code })

    fun shown(tag: String) = view(tag)?.let { it.visibility == View.VISIBLE && it.isAttachedToWindow } == true

    /** The element [tag] of the shown ad's current page. */
    fun element(tag: String) = activity.onboardAdsHolder.ads[activity.intent.getStringExtra("fullscreen-ad-id")]
        ?.currentPage()?.elements?.firstOrNull { it.tag == tag }

    /** The video player of the current page's video element, while it plays. */
    val player get() = (element("video") as? BillboardTimingController)?.playbackTracker()?.player

    /** When (in ms of the real clock) each element of [tags] was first seen on screen, waiting up to [timeoutMillis] for all. */
    fun appearances(vararg tags: String, timeoutMillis: Long = 15_000): Map<String, Long> {
        val seen = LinkedHashMap<String, Long>()
        eventually(timeoutMillis) {
            tags.filter { it !in seen && shown(it) }.forEach { seen[it] = System.currentTimeMillis() }
            seen.size == tags.size
        }
        return seen
    }

    /** Android's end of a finishing activity: pause, stop, destroy. */
    fun closeFinished() {
        eventually { activity.isFinishing }
        controller.pause().stop().destroy()
    }

    companion object {
        /** Waits for the activity that the show started and creates, starts and resumes it. */
        fun open(): FullScreenAdScreen {
            // The display's frames follow the clock: by default Robolectric moves the clock a frame
            // ahead at each frame request, which runs it ahead of the real one (and of the video's
            // playback) while the ad's animations and placeholders draw.
            ShadowChoreographer.setPaused(true)
            val app = shadowOf(RuntimeEnvironment.getApplication())
            eventually { app.peekNextStartedActivity() != null }
            val intent = app.nextStartedActivity
            assertNotNull("no activity started", intent)
            assertEquals(FullScreenAdActivity::class.java.name, intent.component?.className)
            return FullScreenAdScreen(Robolectric.buildActivity(FullScreenAdActivity::class.java, intent).setup())
        }

        /** The next activity that the SDK started (a click's browser), or null. */
        fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }
}

/** A web view whose page loads, as a device's would: its client hears the page finished. */
@Implements(WebView::class)
class LoadingWebView : ShadowWebView() {
    @Implementation
    override fun loadUrl(url: String) {
        performSuccessfulPageLoadClientCallbacks()
        super.loadUrl(url)
    }
}
