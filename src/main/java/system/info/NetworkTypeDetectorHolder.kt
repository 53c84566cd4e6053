package system.info

/**
 * Holds the shared NetworkTypeDetector.
 */
object NetworkTypeDetectorHolder {
    var instance: NetworkTypeDetector? = null
}
