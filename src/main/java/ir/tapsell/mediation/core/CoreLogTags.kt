package ir.tapsell.mediation.core

/**
 * Tags of the core's crash and storage logs.
 */
object CoreLogTags {
    fun crashTag(): String = LogTags.tapsellTag

    fun storageTag(): String = "Storage"
}
