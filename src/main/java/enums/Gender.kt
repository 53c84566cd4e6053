package enums

/**
 * The user's gender; the game names it by the constant's name.
 */
enum class Gender {
    MALE,
    FEMALE,
    OTHER,
}
