/*
 * Converts JSON objects to and from AdResponseModel.PageModel with Moshi, handing each property to
 * an adapter taken from the Moshi instance at construction. fromJson reads keys in any order and
 * records in a bit mask whether completeTime and pauseLayout were present. It then calls the
 * constructor directly when both appeared, and otherwise calls the defaults-aware constructor
 * through reflection, caching that constructor in constructorRef. toJson writes all six keys in a
 * fixed order.
 */
package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import com.squareup.moshi.internal.Util as JsonErrors
import color.Color
import java.lang.reflect.Constructor

public class AdResponseModel_PageModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdResponseModel.PageModel>() {
  /**
   * selectName returns the position of a matched name in this list, so this order must match the
   * branch numbers in fromJson, from tag at 0 to pauseLayout at 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "elements",
      "backgroundColor", "dismissTime", "completeTime", "pauseLayout")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      kotlin.collections.emptySet(), "tag")

  private val elementsAdapter: JsonAdapter<List<ElementModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ElementModel::class.java),
      kotlin.collections.emptySet(), "elements")

  private val colorAdapter: JsonAdapter<Color> = moshi.adapter(Color::class.java,
      kotlin.collections.emptySet(), "backgroundColor")

  private val dismissTimeAdapter: JsonAdapter<TriggerTime?> = moshi.adapter(TriggerTime::class.java,
      kotlin.collections.emptySet(), "dismissTime")

  private val completeTimeAdapter: JsonAdapter<TriggerTime> =
      moshi.adapter(TriggerTime::class.java, kotlin.collections.emptySet(), "completeTime")

  private val pauseLayoutAdapter: JsonAdapter<AdResponseModel.PageModel.PauseLayout?> =
      moshi.adapter(AdResponseModel.PageModel.PauseLayout::class.java,
      kotlin.collections.emptySet(), "pauseLayout")

  /**
   * Holds the reflective constructor after its first lookup; it is volatile so other threads see
   * it, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AdResponseModel.PageModel>? = null

  override fun fromJson(reader: JsonReader): AdResponseModel.PageModel {
    var tag: String? = null
    var completeTime: TriggerTime? = null
    reader.beginObject()
    // Starts with every bit set; reading completeTime clears bit 4 and reading pauseLayout clears
    // bit 5, so a bit still set marks a property that was absent.
    var __mask: Int = -1
    var elements: List<ElementModel>? = null
    var backgroundColor: Color? = null
    var dismissTime: TriggerTime? = null
    var pauseLayout: AdResponseModel.PageModel.PauseLayout? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A key present with an explicit JSON null fails here with unexpectedNull, while a key
        // that never appears fails after the loop with missingProperty.
        0 -> tag = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("tag", "tag",
            reader)
        1 -> elements = elementsAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("elements", "elements", reader)
        2 -> backgroundColor = colorAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("backgroundColor", "backgroundColor", reader)
        3 -> {
          dismissTime = dismissTimeAdapter.fromJson(reader)
        }
        4 -> {
          completeTime = completeTimeAdapter.fromJson(reader)
              ?: throw JsonErrors.unexpectedNull("completeTime", "completeTime", reader)
          __mask = __mask and (0x1 shl 4).inv()
        }
        5 -> {
          pauseLayout = pauseLayoutAdapter.fromJson(reader)
          __mask = __mask and (0x1 shl 5).inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffcf is -1 with bits 4 and 5 cleared, so this branch runs only when both completeTime
    // and pauseLayout appeared; the cast of completeTime holds because bit 4 is cleared only after
    // a non-null value was stored.
    if (__mask == 0xffffffcf.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return AdResponseModel.PageModel(
          tag = tag ?: throw JsonErrors.missingProperty("tag", "tag", reader),
          elements = elements ?: throw JsonErrors.missingProperty("elements", "elements", reader),
          backgroundColor = backgroundColor ?: throw JsonErrors.missingProperty("backgroundColor",
              "backgroundColor", reader),
          dismissTime = dismissTime,
          completeTime = completeTime as TriggerTime,
          pauseLayout = pauseLayout
      )
    } else {
      // Example: JSON without pauseLayout leaves the mask at 0xffffffef, so this path runs and
      // looks up the constructor that takes the mask and a marker, reusing it on later calls.
      @Suppress("RESTRICTED_API")
      val localConstructor: Constructor<AdResponseModel.PageModel> = this.constructorRef ?:
          AdResponseModel.PageModel::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Color::class.java, TriggerTime::class.java, TriggerTime::class.java,
          AdResponseModel.PageModel.PauseLayout::class.java, Int::class.javaPrimitiveType,
          JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask and a trailing null for the marker follow the six property values, in the same
      // order as the parameter types given to getDeclaredConstructor.
      return localConstructor.newInstance(
          tag ?: throw JsonErrors.missingProperty("tag", "tag", reader),
          elements ?: throw JsonErrors.missingProperty("elements", "elements", reader),
          backgroundColor ?: throw JsonErrors.missingProperty("backgroundColor", "backgroundColor",
              reader),
          dismissTime,
          completeTime,
          pauseLayout,
          __mask,
          null
      )
    }
  }

  /**
   * A null value is rejected instead of being written; the message points callers to nullSafe for
   * nullable values.
   */
  override fun toJson(writer: JsonWriter, value_: AdResponseModel.PageModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.name("elements")
    elementsAdapter.toJson(writer, value_.elements)
    writer.name("backgroundColor")
    colorAdapter.toJson(writer, value_.backgroundColor)
    writer.name("dismissTime")
    dismissTimeAdapter.toJson(writer, value_.dismissTime)
    writer.name("completeTime")
    completeTimeAdapter.toJson(writer, value_.completeTime)
    writer.name("pauseLayout")
    pauseLayoutAdapter.toJson(writer, value_.pauseLayout)
    writer.endObject()
  }

  /**
   * The capacity of 47 is the exact length of the text built here.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AdResponseModel.PageModel").append(')') }
}
