package messaging.stamps

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import serialization.writeWithErrorWrapper

/**
 * Use this class if your adapter is lazy in the sense that you
 * don't know the contents to insert until later.
 */
abstract class LazyMapAdapter : ErrorMapper() {

  /**
   * Built on first use.
   */
  private val lazyMap: Map<*, *> by lazy {
    // Runs at most once; later writes and getMap share this map.
    createMap()
  }

  final override fun write(moshi: Moshi, writer: JsonWriter) {
    writeWithErrorWrapper(moshi, writer, lazyMap)
  }

  fun getMap() = lazyMap
}
