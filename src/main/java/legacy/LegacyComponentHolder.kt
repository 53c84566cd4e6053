package legacy

import app.di.CoreComponent
import components.MediatorComponent

/**
 * The Core and Mediator components, set by the legacy initializer when it builds its component;
 * the legacy adapters read them (some files call it AdResponseMapping).
 */
object LegacyComponentHolder {
    lateinit var coreComponent: CoreComponent
    lateinit var mediatorComponent: MediatorComponent
}
