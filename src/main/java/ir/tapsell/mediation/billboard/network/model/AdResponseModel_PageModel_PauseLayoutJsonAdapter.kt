/*
 * Converts JSON objects to and from AdResponseModel.PageModel.PauseLayout with Moshi. All four
 * properties are required, so fromJson collects them in any order, skips unknown keys, and throws
 * if any of them is absent or explicitly null. For this reason it needs no defaults mask and no
 * reflective constructor. toJson writes the four keys in a fixed order using the same adapters.
 */
package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import com.squareup.moshi.internal.Util as JsonErrors

public class AdResponseModel_PageModel_PauseLayoutJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdResponseModel.PageModel.PauseLayout>() {
  /**
   * The indices 0 to 3 that selectName returns follow this order and must match the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appearTime", "dismissTime",
      "windowDimLevel", "elements")

  /**
   * Shared by appearTime and dismissTime, which both hold lists of TriggerTime.
   */
  private val triggerTimesAdapter: JsonAdapter<List<TriggerTime>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TriggerTime::class.java),
      kotlin.collections.emptySet(), "appearTime")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      kotlin.collections.emptySet(), "windowDimLevel")

  private val elementsAdapter: JsonAdapter<List<ElementModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ElementModel::class.java),
      kotlin.collections.emptySet(), "elements")

  override fun fromJson(reader: JsonReader): AdResponseModel.PageModel.PauseLayout {
    var appearTime: List<TriggerTime>? = null
    var dismissTime: List<TriggerTime>? = null
    var windowDimLevel: Float? = null
    var elements: List<ElementModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> appearTime = triggerTimesAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("appearTime", "appearTime", reader)
        1 -> dismissTime = triggerTimesAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("dismissTime", "dismissTime", reader)
        2 -> windowDimLevel = floatAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("windowDimLevel", "windowDimLevel", reader)
        3 -> elements = elementsAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("elements", "elements", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null at this point means the key never appeared, because explicit nulls already threw
    // inside the loop.
    return AdResponseModel.PageModel.PauseLayout(
        appearTime = appearTime ?: throw JsonErrors.missingProperty("appearTime", "appearTime",
            reader),
        dismissTime = dismissTime ?: throw JsonErrors.missingProperty("dismissTime", "dismissTime",
            reader),
        windowDimLevel = windowDimLevel ?: throw JsonErrors.missingProperty("windowDimLevel",
            "windowDimLevel", reader),
        elements = elements ?: throw JsonErrors.missingProperty("elements", "elements", reader)
    )
  }

  /**
   * A null value is rejected, and for any other value each of the four keys is written.
   */
  override fun toJson(writer: JsonWriter, value_: AdResponseModel.PageModel.PauseLayout?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appearTime")
    triggerTimesAdapter.toJson(writer, value_.appearTime)
    writer.name("dismissTime")
    triggerTimesAdapter.toJson(writer, value_.dismissTime)
    writer.name("windowDimLevel")
    floatAdapter.toJson(writer, value_.windowDimLevel)
    writer.name("elements")
    elementsAdapter.toJson(writer, value_.elements)
    writer.endObject()
  }

  /**
   * The capacity of 59 is the exact length of the text built here.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("AdResponseModel.PageModel.PauseLayout").append(')')
      }
}
