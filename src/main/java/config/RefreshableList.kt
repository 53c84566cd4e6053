/*
 * A mutable list that can signal changes; implementers supply markChanged, and refresh reuses it.
 */
package config

interface RefreshableList<T> : MutableList<T> {

    fun markChanged()

    fun refresh() = markChanged()
}
