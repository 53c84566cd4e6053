package app.billboard

/**
 * Adds [value] to the list kept under [key], starting the list when the key has none.
 */
fun <V> addToMultiMap(map: MutableMap<String, MutableList<V>>, key: String, value: V) {
    map.getOrPut(key) { mutableListOf() }.add(value)
}

fun <V> MutableMap<String, MutableList<V>>.addTo(key: String, value: V) = addToMultiMap(this, key, value)

object ListenerMaps {
    fun <V> add(map: MutableMap<String, MutableList<V>>, key: String, value: V) = addToMultiMap(map, key, value)

    fun <V> enqueue(map: MutableMap<String, MutableList<V>>, key: String, value: V) = addToMultiMap(map, key, value)
}
