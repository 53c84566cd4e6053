package ir.tapsell.mediation

import android.app.Activity
import com.unity3d.player.UnityPlayer
import ir.tapsell.mediation.SdkTestServer.eventually
import org.robolectric.Robolectric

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
}
