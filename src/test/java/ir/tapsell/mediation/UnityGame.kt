package ir.tapsell.mediation

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.unity3d.player.UnityPlayer
import ir.tapsell.mediation.SdkTestServer.eventually
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import stubserver.Json

/**
 * The game's side: its activity, and the messages that the SDK sends to its game object.
 */
object UnityGame {
    fun start(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        .also { UnityPlayer.currentActivity = it }

    /** The messages sent to the game so far, as method name and payload. */
    fun messages(): List<Pair<String, String>> = UnityPlayer.messages.map { it[1] to it[2] }

    /**
     * Waits for the message [name] whose payload contains [text], not as a part of a longer id (a
     * request id such as "a-1" is not found inside an ad id).
     */
    fun awaitMessage(name: String, text: String, timeoutMillis: Long = 15_000): String? {
        val before = if (text.firstOrNull()?.isLetterOrDigit() == true) "(?<![\\w-])" else ""
        val after = if (text.lastOrNull()?.isLetterOrDigit() == true) "(?![\\w-])" else ""
        val id = Regex(before + Regex.escape(text) + after)
        eventually(timeoutMillis) { messages().any { it.first == name && id.containsMatchIn(it.second) } }
        return messages().firstOrNull { it.first == name && id.containsMatchIn(it.second) }?.second
    }

    /** The ad id of the fill that answered [requestId]; the test fails when none came. */
    fun filledAdId(requestId: String): String {
        val answer = awaitMessage("OnSuccessfulRequest", requestId)
        assertNotNull("no fill for $requestId in ${messages()}", answer)
        return (Json.parse(answer) as Map<*, *>)["adId"] as String
    }

    /** The payload of the OnAdClosed message of [adId]. */
    fun closed(adId: String) = Json.parse(awaitMessage("OnAdClosed", adId)!!) as Map<*, *>
}

/** The views of [type] in this view's tree. */
fun <T : View> ViewGroup.viewsOf(type: Class<T>): List<T> = (0 until childCount).flatMap { i ->
    val child = getChildAt(i)
    when {
        type.isInstance(child) -> listOf(type.cast(child)!!)
        child is ViewGroup -> child.viewsOf(type)
        else -> emptyList()
    }
}
