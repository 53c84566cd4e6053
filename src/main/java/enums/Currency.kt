package enums

/**
 * The currency of a revenue; the game names it by the constant's name.
 */
enum class Currency {
    IRR,
    USD,
    EUR,
}
