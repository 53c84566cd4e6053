package util

import java.util.UUID

/**
 * Makes random unique ids.
 */
object IdGenerator {
    fun next(): String = UUID.randomUUID().toString()

    /** The names the billboard calls it by. */
    val instance: IdGenerator get() = this
    fun newId(): String = next()
    fun generateId(): String = next()
}
