package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

/**
 * Converts a set of strings to and from its protobuf form, where each string is stored as UTF-8 bytes.
 */
class StringSetProtobufConverter : ProtobufConverter<StringSetModel, StringSetProto> {

    override fun fromModel(model: StringSetModel): StringSetProto {
        return toProto(model)
    }

    fun toProto(model: StringSetModel): StringSetProto {
        return StringSetProto().apply {
            // Kotlin's toByteArray() and String(bytes) both default to UTF-8, so each string
            // survives the round trip.
            items = model.strings
                .map { it.toByteArray() }
                .toTypedArray()
        }
    }

    override fun toModel(value: StringSetProto): StringSetModel {
        return fromProto(value)
    }

    fun fromProto(model: StringSetProto): StringSetModel {
        // A null items array gives an empty set, and repeated entries collapse into one string.
        return StringSetModel(strings = model.items
            ?.map { String(it) }
            ?.toSet() ?: emptySet())
    }
}
