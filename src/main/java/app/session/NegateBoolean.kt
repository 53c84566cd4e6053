/*
 * A Boolean function that returns the opposite of its input, for example true gives false.
 */
package app.session

object NegateBoolean : (Boolean) -> Boolean {
    override fun invoke(value: Boolean) = !value
}
