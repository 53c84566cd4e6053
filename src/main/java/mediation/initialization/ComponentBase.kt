package mediation.initialization

import component.Component

/**
 * The component that an ad network's initializer registers under the network's name.
 */
interface ComponentBase : Component
