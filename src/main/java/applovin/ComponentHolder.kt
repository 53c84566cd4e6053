package applovin

import app.di.CoreComponent
import components.MediatorComponent

/**
 * The Core and Mediator components, set by the AppLovin initializer when it builds its component;
 * the AppLovin adapters read them.
 */
object ComponentHolder {
    lateinit var coreComponent: CoreComponent
    lateinit var mediatorComponent: MediatorComponent
}
