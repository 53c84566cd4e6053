package timing

/**
 * Holds the shared TimeTracker.
 */
object TimeTrackerHolder {
    var instance: TimeTracker? = null
}
