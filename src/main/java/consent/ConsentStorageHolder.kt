package consent

/**
 * Holds the shared ConsentStorage.
 */
internal object ConsentStorageHolder {
    var instance: ConsentStorage? = null
}
