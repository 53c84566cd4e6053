package app.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModuleCollector as SerialModuleCollector
import kotlin.reflect.KClass

/**
 * Sealed, so subclasses must sit in this module and package, as SerialModuleImpl does. Lookups
 * answer null when nothing is registered, which leaves the caller to report a missing serializer.
 */
public sealed class SerialModule {
    /** Dump contents of the module into [collector]. */
    public abstract fun dumpTo(collector: SerialModuleCollector)

    /**
     * Returns [KSerializer] for given [kClass] using provided [typeArgumentsSerializers].
     *
     * @param kClass The type for which contextual serializer is being looked up.
     * @param typeArgumentsSerializers [KSerializer] instances for [kClass]'s parameters in the order they are
     * declared. If [kClass] has no type parameters, pass an empty list.
     *
     * @return Resolved [KSerializer] instance or null.
     */
    public abstract fun <T : Any> getContextual(
        kClass: KClass<T>,
        typeArgumentsSerializers: List<KSerializer<*>> = listOf()
    ): KSerializer<T>?

    /**
     * Returns true if the module declares interface contextual serializers.
     */
    public abstract fun hasInterfaceContextual(): Boolean

    /**
     * Returns polymorphic deserializer to deserialize instance of class identified by given [serializedClassName] and having
     * [baseClass] as a base class.
     *
     * @param baseClass the base class
     * @param serializedClassName value of class discriminator in serialized stream, must be [String] or null
     */
    public abstract fun <Base : Any> getPolymorphicDeserializer(
        baseClass: KClass<Base>,
        serializedClassName: String?
    ): DeserializationStrategy<Any>?

    /**
     * Returns polymorphic serializer for given [baseClass]  using [value] as an implementation.
     *
     * @param baseClass the base class
     * @param value an instance of [baseClass] being serialized
     */
    public abstract fun <Base : Any> getPolymorphicSerializer(
        baseClass: KClass<in Base>,
        value: Base
    ): SerializationStrategy<Base>?
}
