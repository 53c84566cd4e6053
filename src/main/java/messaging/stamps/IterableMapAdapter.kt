package messaging.stamps

/**
 * A stamp whose data is a list of maps, given by [createMaps].
 */
abstract class IterableMapAdapter : Stamp() {
    abstract fun createMaps(): Iterable<Map<*, *>>
}
