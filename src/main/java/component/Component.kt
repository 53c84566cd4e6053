package component

/**
 * Marks an object that a component registers in config.ComponentRegistry.
 */
interface Component
