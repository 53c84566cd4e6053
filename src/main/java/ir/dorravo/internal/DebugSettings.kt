package ir.dorravo.internal

import config.DebugFlags

/**
 * The analytics part logs verbosely when the SDK's debug flag is on.
 */
object DebugSettings {
    fun isDebug(): Boolean = DebugFlags.isEnabled
}
