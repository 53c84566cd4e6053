package io.appmetrica.analytics.remotepermissions.impl

/** A set of strings, as StringSetProtobufConverter converts it. */
data class StringSetModel(val strings: Set<String>)
