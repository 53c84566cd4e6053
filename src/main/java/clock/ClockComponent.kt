package clock

import component.Component
import ir.tapsell.mediation.clock.Clock

/**
 * The Clock component: the server time that reports carry.
 */
class ClockComponent(private val clock: Clock) : Component {
    fun clock(): Clock = clock
}
