package messaging.postoffice

/**
 * How soon a stored message is sent: at once, or with the next batch.
 */
enum class SendPriority {
    IMMEDIATE,
    WHEN_POSSIBLE,
}

/**
 * A message of this priority was stored.
 */
class SendPriorityEvent(val sendPriority: SendPriority)
