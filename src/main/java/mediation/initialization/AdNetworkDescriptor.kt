/*
 * Describes an ad network component by its name, initializer class name, dependency names and an
 * optional gdprClass.
 */
package mediation.initialization

import component.ComponentInfo

class AdNetworkDescriptor(name: String, initializerClass: String, dependencies: List<String>, gdprClass: String? = null):
    ComponentInfo(name, initializerClass, dependencies, gdprClass)
