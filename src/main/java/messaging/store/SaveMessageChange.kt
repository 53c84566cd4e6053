package messaging.store

import ir.dorravo.internal.messaging.message.StoredMessage

/**
 * Store change asking for a message to be persisted as JSON.
 */
class SaveMessageChange(val storedMessage: StoredMessage) : MessageStoreChange()
