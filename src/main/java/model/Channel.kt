package model

/**
 * A channel through which the user can be reached.
 */
enum class Channel {
    SMS,
    EMAIL,
    PUSH,
}

typealias Currency = enums.Currency

typealias Gender = enums.Gender
