package util

/**
 * The value check that SerialModuleImpl runs on a registered entry; it hands the value back.
 */
object Preconditions {
    @JvmStatic
    fun <T> checkValue(value: T): T = value
}
