// Stand-in for the AndroidX WorkManager library (androidx.work), written for this project: it has
// only the members this project calls. It is not Google's code.
package androidx.work

/**
 * Immutable key/value input for a worker. Values are null, Boolean, Byte, Int, Long, Float,
 * Double, String or arrays of those. A typed getter returns its default when the key is missing or
 * holds another type.
 */
class Data private constructor(values: Map<String, Any?>) {
    private val values: Map<String, Any?> = java.util.Collections.unmodifiableMap(LinkedHashMap(values))

    /** All entries, read-only. */
    val keyValueMap: Map<String, Any?> get() = values

    fun getString(key: String): String? = values[key] as? String

    fun getInt(key: String, defaultValue: Int): Int = values[key] as? Int ?: defaultValue

    fun getLong(key: String, defaultValue: Long): Long = values[key] as? Long ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = values[key] as? Boolean ?: defaultValue

    override fun equals(other: Any?): Boolean = other is Data && other.values == values

    override fun hashCode(): Int = values.hashCode()

    override fun toString(): String = "Data $values"

    class Builder {
        private val values = LinkedHashMap<String, Any?>()

        fun putString(key: String, value: String?): Builder = put(key, value)

        fun putInt(key: String, value: Int): Builder = put(key, value)

        fun putLong(key: String, value: Long): Builder = put(key, value)

        fun putBoolean(key: String, value: Boolean): Builder = put(key, value)

        fun putAll(data: Data): Builder = putAll(data.keyValueMap)

        /** @throws IllegalArgumentException for a value of an unsupported type. */
        fun putAll(values: Map<String, Any?>): Builder {
            values.forEach { (key, value) -> put(key, value) }
            return this
        }

        fun build(): Data = Data(values)

        private fun put(key: String, value: Any?): Builder {
            require(
                value == null || value is Boolean || value is Byte || value is Int ||
                    value is Long || value is Float || value is Double || value is String ||
                    value.javaClass.isArray
            ) { "Key $key has invalid type ${value!!.javaClass}" }
            values[key] = value
            return this
        }
    }

    companion object {
        /** Data with no entries. */
        @JvmField
        val EMPTY: Data = Builder().build()
    }
}

/** Builds a [Data] from pairs, as `Data.Builder().putAll(mapOf(*pairs)).build()`. */
fun workDataOf(vararg pairs: Pair<String, Any?>): Data = Data.Builder().putAll(mapOf(*pairs)).build()
