package system.info

/**
 * Holds the shared AppKeyReader.
 */
object AppKeyReaderHolder {
    var instance: AppKeyReader? = null
}
