package lifecycle

/**
 * Holds the mediator's [LifecycleHub].
 */
object LifecycleHubHolder {
    var instance: LifecycleHub? = null
}
