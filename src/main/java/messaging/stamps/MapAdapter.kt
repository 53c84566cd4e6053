/*
 * Each write builds a new map with createMap and hands it to writeWithErrorWrapper; subclasses
 * cannot override write.
 */
package messaging.stamps

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import serialization.writeWithErrorWrapper

abstract class MapAdapter : ErrorMapper() {
    final override fun write(moshi: Moshi, writer: JsonWriter) {
        writeWithErrorWrapper(moshi, writer, createMap())
    }

}
