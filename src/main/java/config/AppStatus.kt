/*
 * A two-state app status parsed from its exact, case-sensitive name; fromValue throws
 * IllegalArgumentException for any other string, such as "active".
 */
package config

enum class AppStatus {
    ACTIVE,
    IN_ACTIVE;

    fun isDisabled(): Boolean {
        return this == IN_ACTIVE
    }

    companion object {
        fun fromValue(value: String): AppStatus {
            return when (value) {
                "ACTIVE" -> ACTIVE
                "IN_ACTIVE" -> IN_ACTIVE
                else -> throw IllegalArgumentException("Unknown AppStatus value: $value")
            }
        }
    }
}
