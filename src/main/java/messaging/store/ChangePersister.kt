/*
 * Flushes every collected store change to the message store's SharedPreferences in one editor,
 * then empties the shared list. The change passed in is not read itself. It only triggers the
 * flush of everything gathered so far.
 */
package messaging.store

import android.content.SharedPreferences
import ir.dorravo.internal.messaging.message.MessageStore
import logging2.AppLogger

class ChangePersister(
    private val changes: ArrayList<MessageStoreChange>,
    private val messageStore: MessageStore
) :
    (MessageStoreChange) -> Unit {

    override fun invoke(change: MessageStoreChange) {
        // Nothing pending means no editor is opened and no log is written.
        if (changes.isEmpty()) {
            return
        }
        AppLogger.trace(
            "EventStore",
            "Persisting ${changes.size} changes in message store"
        )
        val pref = messageStore.preferences
        val editor: SharedPreferences.Editor = pref.edit()
        changes.forEach { storeChange ->
            when (storeChange) {
                is SaveMessageChange -> {
                    val storedMessage = storeChange.storedMessage
                    // A saved message is keyed by its message id, so a later RemoveMessageChange
                    // with that id deletes it.
                    editor.putString(
                        storedMessage.message.id,
                        messageStore.storedMessageJson.toJson(storedMessage)
                    )
                        .apply()
                }
                is RemoveMessageChange -> {
                    editor.remove(storeChange.messageId)
                }
            }
        }
        editor.apply()
        // The list is cleared after apply, so each change is written once.
        changes.clear()
    }
}
