/*
 * Wraps an id in backticks, so abc becomes `abc`.
 */
package app.billboard

internal object BacktickFormatter : (String) -> String {
    override fun invoke(id: String): String = "`$id`"
}
