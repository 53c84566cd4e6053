/*
 * Maps a JSON stack trace object holding a "frames" array to and from
 * SentryEventModel.ExceptionModel.Item.StackTraceModel. Each frame is handled by the element
 * adapter behind a Moshi list adapter for List<FrameModel>. fromJson ignores unknown keys. It
 * rejects a null frames value immediately and a missing one once the object is closed. toJson
 * writes only the frames key.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class SentryEventModel_ExceptionModel_Item_StackTraceModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SentryEventModel.ExceptionModel.Item.StackTraceModel>() {

  val options: JsonReader.Options = JsonReader.Options.of("frames")

  /**
   * The element type FrameModel is passed through Types.newParameterizedType so that the list
   * adapter can resolve an adapter for each frame.
   */
  val listAdapter:
      JsonAdapter<List<SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel::class.java), emptySet(),
      "frames")

  override fun fromJson(reader: JsonReader): SentryEventModel.ExceptionModel.Item.StackTraceModel {
    var frames: List<SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Should "frames" appear twice, the second list replaces the first, and a null at either
        // occurrence aborts with unexpectedNull.
        0 -> frames = listAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("frames", "frames",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty JSON array still passes this check, since only null is rejected.
    return SentryEventModel.ExceptionModel.Item.StackTraceModel(
        frames = frames ?: throw JsonErrors.missingProperty("frames", "frames", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SentryEventModel.ExceptionModel.Item.StackTraceModel?) {
    // A null model is refused with the standard message, which points callers to nullSafe() for
    // nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("frames")
    listAdapter.toJson(writer, value.frames)
    writer.endObject()
  }

  /**
   * 74 = 21 for the prefix + 52 for the type name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(74) {
    append("GeneratedJsonAdapter(").append("SentryEventModel.ExceptionModel.Item.StackTraceModel")
        .append(')')
  }
}
