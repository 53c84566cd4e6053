package fyber

import app.di.CoreComponent

/** The Core component, set by the Fyber initializer before it builds its component. */
object FyberCoreComponentHolder {
    lateinit var coreComponent: CoreComponent
}
