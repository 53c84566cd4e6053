/*
 * Kotlin Random that draws from the current thread's ThreadLocalRandom on every call, keeping no
 * generator of its own. The suppression allows extending kotlin.random's internal base class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()

    override fun nextLong(from: Long, until: Long): Long {
        // from is inclusive and until exclusive. ThreadLocalRandom throws IllegalArgumentException
        // when from is not below until.
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
