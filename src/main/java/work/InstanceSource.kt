package work

/** The input data of a scheduled task, from its key-value pairs. */
object InstanceSource {
    fun dataOf(vararg pairs: Pair<String, Any?>): Map<String, Any?> = mapOf(*pairs)
}
