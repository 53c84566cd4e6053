package messaging.store

/**
 * Store change asking for a message id's persisted entry to be deleted.
 */
class RemoveMessageChange(val messageId: String) : MessageStoreChange()
