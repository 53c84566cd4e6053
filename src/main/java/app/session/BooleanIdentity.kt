/*
 * A Boolean function that returns its input unchanged, for example true gives true.
 */
package app.session

object BooleanIdentity : (Boolean) -> Boolean {
    override fun invoke(value: Boolean) = value
}
