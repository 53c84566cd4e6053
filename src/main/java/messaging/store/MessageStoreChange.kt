package messaging.store

/**
 * A change to the message store that is yet to be persisted.
 */
sealed class MessageStoreChange
