package mintegral

import app.di.CoreComponent
import mediation.initialization.ComponentBase

/**
 * The Mintegral network's component, registered under its name while the network is in the build.
 */
interface MintegralComponent : ComponentBase

/** The only [MintegralComponent]; it carries no members. */
class MintegralComponentImpl : MintegralComponent

/**
 * The Core component, set by the Mintegral initializer when it builds its component; the Mintegral
 * adapters take their context from it.
 */
object MintegralComponents {
    lateinit var coreComponent: CoreComponent
}

/** The log tag of the Mintegral consent manager. */
const val MintegralLogTag = "MintegralGdpr"
