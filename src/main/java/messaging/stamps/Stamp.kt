package messaging.stamps

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Stamp is the main type to identify the type of object you're passing around.
 */
sealed class Stamp {

  /**
   * The unique name of the stamp; the [StampRegistry] keys its stamps by it.
   */
  abstract fun key(): String

  /**
   * Writes the data of this stamp to [writer].
   */
  abstract fun write(moshi: Moshi, writer: JsonWriter)
}
