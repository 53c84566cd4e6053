package mediation.initialization

import modules.ComponentInfo

/**
 * Describes an adNetwork as a component by its name, initializer class, dependencies and gdpr
 * class.
 */
class AdNetworkDescriptor(name: String, initializerClass: String, dependencies: List<String>, gdprClass: String):
    ComponentInfo(name, initializerClass, dependencies, gdprClass)
