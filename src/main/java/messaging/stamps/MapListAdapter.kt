package messaging.stamps

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import serialization.writeWithErrorWrapper

/**
 * Writes the maps given by [createMaps] as a JSON array.
 */
abstract class MapListAdapter : IterableMapAdapter() {

  final override fun write(moshi: Moshi, writer: JsonWriter) {
    writer.beginArray()
    // Each map becomes its own array element with its own error wrapper.
    for (entry in createMaps()) {
      writeWithErrorWrapper(moshi, writer, entry)
    }
    writer.endArray()
  }
}
