package config

/**
 * A mutable list of untyped items that also exposes refresh.
 */
interface RefreshableList : MutableList<Any?> {

    fun refresh()
}
