package util

import java.util.UUID

/**
 * Makes random unique ids.
 */
object IdGenerator {
    fun next(): String = UUID.randomUUID().toString()

    fun generateId(): String = next()
}
