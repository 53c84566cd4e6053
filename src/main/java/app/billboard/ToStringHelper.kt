package app.billboard

/** Builds a generated adapter's toString text in a builder of the given capacity. */
object ToStringHelper {
    fun build(text: String, capacity: Int, expression: String): String = StringBuilder(capacity).append(text).toString()
}
