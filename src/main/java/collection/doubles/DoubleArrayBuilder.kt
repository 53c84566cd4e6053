/*
 * Accumulates doubles in a growable buffer seeded with the given array; add writes at the current
 * count, and toArray returns a copy cut to that count.
 */
package collection.doubles

/**
 * Builder of `DoubleArray` that manages internal array growth.
 */
internal class DoubleArrayBuilder(bufferWithData: DoubleArray) : PrimitiveArrayBuilder() {

    private var buffer: DoubleArray = bufferWithData

    private var size: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(minCapacity: Int) {
        if (buffer.size < minCapacity) {
            // Grows to at least double the old length: a length of 6 with minCapacity 10 gives 12,
            // and a length of 3 gives 10.
            buffer = buffer.copyOf(minCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    override fun size(): Int = size

    fun add(value: Double) {
        ensureCapacity()
        buffer[size()] = value
        size++
    }

    override fun toArray(): DoubleArray = buffer.copyOf(size())
}
