/*
 * Presents a list stored in preferences as a MutableList. Its contents are parsed from preferences
 * on first access and written back later as one batch. Both the adapter and the list are lazy, so
 * nothing is read until the size or an element is touched. Every mutating method marks the list
 * dirty and publishes on the store's save relay. A later flush calls writeTo, which serializes the
 * whole list under key only when the list is dirty.
 */
package config

import android.content.SharedPreferences

class PersistedList<Value : Any>(
    val prefs: PreferenceStore,
    val key: String,
    val valueType: Class<Value>
) : RefreshableList<Value>, PreferenceWriter {

    /**
     * Set by markChanged and cleared once writeTo has put the JSON into an editor. It therefore
     * means the change has been queued in an editor, not that it has been committed.
     */
    var dirty = false
    /**
     * Both lazies receive this list, so the adapter's element type comes from valueType and the
     * loader reads under key.
     */
    val adapter = lazy(ListAdapterProvider(prefs, this))
    val list = lazy(ListPreferenceLoader(prefs, this))

    override fun writeTo(editor: SharedPreferences.Editor) {
        if (dirty) {
            // toList serializes a snapshot copy of the current contents.
            editor.putString(key, adapter.value.toJson(list.value.toList()))
            dirty = false
        }
    }

    /**
     * Runs after every mutating call, even one that changed nothing; e.g. removing an absent
     * element returns false but still sets dirty and publishes true.
     */
    override fun markChanged() {
        dirty = true
        PreferenceStore.saveRelayOf(prefs).publish(true)
    }

    /**
     * Reading size, like any other access, forces the contents to load from preferences.
     */
    override val size: Int
        get() = list.value.size

    override fun contains(element: Value): Boolean {
        return list.value.contains(element)
    }

    override fun containsAll(elements: Collection<Value>): Boolean {
        return list.value.containsAll(elements)
    }

    override fun get(index: Int): Value {
        return list.value[index]
    }

    override fun indexOf(element: Value): Int {
        return list.value.indexOf(element)
    }

    override fun isEmpty(): Boolean {
        return list.value.isEmpty()
    }

    override fun iterator(): MutableIterator<Value> {
        return list.value.iterator()
    }

    override fun lastIndexOf(element: Value): Int {
        return list.value.lastIndexOf(element)
    }

    override fun add(element: Value): Boolean {
        return list.value.add(element).also { markChanged() }
    }

    override fun add(index: Int, element: Value) {
        // If the index is out of range, the list's add throws before also runs, so a failed insert
        // leaves dirty as it was.
        list.value.add(index, element).also { markChanged() }
    }

    override fun addAll(elements: Collection<Value>): Boolean {
        return list.value.addAll(elements).also { markChanged() }
    }

    override fun addAll(index: Int, elements: Collection<Value>): Boolean {
        return list.value.addAll(index, elements).also { markChanged() }
    }

    override fun clear() {
        list.value.clear().also { markChanged() }
    }

    override fun remove(element: Value): Boolean {
        return list.value.remove(element).also { markChanged() }
    }

    override fun removeAll(elements: Collection<Value>): Boolean {
        return list.value.removeAll(elements).also { markChanged() }
    }

    override fun removeAt(index: Int): Value {
        return list.value.removeAt(index).also { markChanged() }
    }

    override fun retainAll(elements: Collection<Value>): Boolean {
        return list.value.retainAll(elements).also { markChanged() }
    }

    override fun set(index: Int, element: Value): Value {
        return list.value.set(index, element).also { markChanged() }
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Value> {
        return list.value.subList(fromIndex, toIndex)
    }

    override fun toString(): String {
        return list.value.toString()
    }

    override fun listIterator(): MutableListIterator<Value> {
        return list.value.listIterator()
    }

    override fun listIterator(index: Int): MutableListIterator<Value> {
        return list.value.listIterator(index)
    }

}
