package messaging.stamps

/**
 * A stamp whose data is one map, [data], under the name [key].
 */
abstract class ErrorMapper : Stamp() {
    abstract val key: String

    abstract val data: Map<String, Any?>

    override fun key(): String = key

    fun createMap(): Map<*, *> = data
}
