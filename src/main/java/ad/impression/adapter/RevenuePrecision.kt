package ad.impression.adapter

/**
 * Precision of a reported revenue.
 *
 * @property value numeric value of the precision
 */
enum class RevenuePrecision(val value: Int) {
    /**
     * The numeric values follow declaration order, 0 to 3.
     */
    UNKNOWN(0),
    ESTIMATED(1),
    PUBLISHER_PROVIDED(2),
    PRECISE(3);

    companion object
}
