package liftoff.ads

import app.di.CoreComponent
import mediation.initialization.ComponentBase

/**
 * The Liftoff network's component, registered under its name while the network is in the build.
 */
interface LiftoffComponent : ComponentBase

/** The only [LiftoffComponent]; it carries no members. */
class LiftoffComponentImpl : LiftoffComponent

/**
 * The Core component, set by the Liftoff initializer when it builds its component; the Liftoff
 * adapters take their context from it.
 */
object LiftoffComponents {
    lateinit var coreComponent: CoreComponent
}
