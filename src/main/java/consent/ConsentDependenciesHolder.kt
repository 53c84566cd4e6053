package consent

/**
 * Holds the shared ConsentDependencies.
 */
object ConsentDependenciesHolder {
    var instance: ConsentDependencies? = null
}
