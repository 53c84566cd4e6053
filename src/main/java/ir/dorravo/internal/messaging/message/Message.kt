package ir.dorravo.internal.messaging.message

import app.util.Duration
import app.util.now
import util.IdGenerator

/**
 * A message to the analytics server: its [type] label, a unique [id], the [time] it was made and an
 * optional [signature].
 */
abstract class Message(var type: String) {
    var id: String = IdGenerator.next()
    var time: Duration = now()
    var signature: String? = null
}

/**
 * A message of type "systemEvent", whose [event] names its kind.
 */
abstract class SystemEvent(var event: String) : Message("systemEvent")
