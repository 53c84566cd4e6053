package ir.tapsell.mediation.core.internal.init

import ir.tapsell.mediation.core.internal.TapsellException

/**
 * Thrown by a component's start when a component it needs is not registered.
 */
class ComponentNotAvailableException(val componentName: String) :
    TapsellException("Component $componentName is not available")
