/*
 * Implements SerialModule over maps keyed by class. dumpTo copies the contextual factories, the
 * class-keyed polymorphic serializers and the default providers into a collector. Polymorphic
 * lookups try an exact registered serializer first, by the value's class when serializing and by
 * discriminator name when deserializing. They then fall back to the base class's default provider.
 * Unchecked casts bridge the wildcard map types to the typed collector and return signatures.
 */
package app.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModuleCollector as SerialModuleCollector
import util.Preconditions
import kotlin.reflect.KClass

internal class SerialModuleImpl(
    private val class2ContextualFactory: Map<KClass<*>, (List<KSerializer<*>>) -> KSerializer<*>?>,
    val polyBase2Serializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    private val polyBase2DefaultSerializerProvider: Map<KClass<*>, (Any) -> SerializationStrategy<*>?>,
    private val polyBase2NamedSerializers: Map<KClass<*>, Map<String, KSerializer<*>>>,
    private val polyBase2DefaultDeserializerProvider: Map<KClass<*>, (String?) -> DeserializationStrategy<*>?>,
    private val interfaceContextual: Boolean
) : SerialModule() {
    @Suppress("UNCHECKED_CAST")
    override fun dumpTo(collector: SerialModuleCollector) {
        for ((key, value) in class2ContextualFactory) {
            Preconditions.checkValue(value)
            // The factory is cast to a non-null-returning function type to fit
            // collector.contextual.
            collector.contextual(key as KClass<Any>, value as ((List<KSerializer<*>>) -> KSerializer<*>))
        }
        for ((key, value) in polyBase2Serializers) {
            for ((k, v) in value) {
                // Registers every subclass serializer in the base class's inner map, one call per
                // base and subclass pair.
                collector.polymorphic(key as KClass<Any>, k as KClass<Any>, v as KSerializer<Any>)
            }
        }
        for ((key, value) in polyBase2DefaultSerializerProvider) {
            collector.polymorphicDefaultSerializer(key as KClass<Any>, value as ((Any) -> SerializationStrategy<Any>?))
        }
        for ((key, value) in polyBase2DefaultDeserializerProvider) {
            collector.polymorphicDefaultDeserializer(key as KClass<Any>, value as ((String?) -> DeserializationStrategy<Any>?))
        }
    }

    override fun <T : Any> getContextual(kClass: KClass<T>, typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<T>? {
        Preconditions.checkValue(class2ContextualFactory[kClass])
        return null
    }

    override fun hasInterfaceContextual(): Boolean = interfaceContextual


    /**
     * Tries the serializer registered under className first. When that is absent or not a
     * KSerializer, the base class's default provider receives className, which may be null. For
     * example, base Shape with "circle" unregistered goes to Shape's default provider, and returns
     * null if Shape has none.
     */
    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun <Base : Any> getPolymorphicDeserializer(baseClass: KClass<Base>, className: String?): DeserializationStrategy<out Base>? =
        polyBase2NamedSerializers[baseClass]?.get(className) as? KSerializer<out Base>
            ?: (polyBase2DefaultDeserializerProvider[baseClass] as? ((String?) -> DeserializationStrategy<out Base>?))?.invoke(className)


    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun <Base : Any> getPolymorphicSerializer(baseClass: KClass<in Base>, value: Base): SerializationStrategy<Base>? {
        // Guards the unchecked casts below: a value that is not an instance of baseClass yields
        // null instead of a mismatched serializer.
        if (!baseClass.isInstance(value)) return null
        // The lookup uses the exact runtime class, so a subclass of a registered class finds no
        // entry and reaches the default provider. For example, with Circle registered, a BigCircle
        // value falls back to the default.
        return polyBase2Serializers[baseClass]?.get(value::class) as? SerializationStrategy<Base>
            ?: (polyBase2DefaultSerializerProvider[baseClass] as? ((Base) -> SerializationStrategy<Base>?))?.invoke(
                value
            )
    }
}
