package collection.doubles

/**
 * A growable buffer of primitives: grows to a capacity, counts its data and copies it out.
 */
internal abstract class PrimitiveArrayBuilder {
    abstract fun ensureCapacity(minCapacity: Int = size() + 1)

    abstract fun size(): Int

    abstract fun toArray(): DoubleArray
}
