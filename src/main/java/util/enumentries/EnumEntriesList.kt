/*
 * Read-only list over an enum constant array that finds membership and position by the constant's
 * ordinal rather than by scanning.
 */
package util.enumentries

import java.io.Serializable

internal class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) :
    AbstractList<E>(), EnumEntries<E>, Serializable {
    override val size: Int get() = entries.size
    override fun get(index: Int): E {
        // The explicit check puts both values in the message, e.g. "index: 3, size: 3".
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    // 按序数直接定位，要求数组顺序与枚举声明顺序一致
    override fun contains(element: E): Boolean {
        // Example: for array A, B, C, element B has ordinal 1 and matches entries[1].
        return entries.getOrNull(element.ordinal) == element
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        // An ordinal past the array end gives null from getOrNull, so the result is -1.
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    // 枚举常量互不相同，最后一次出现的位置即第一次出现的位置
    override fun lastIndexOf(element: E): Int {
        return indexOf(element)
    }
}
