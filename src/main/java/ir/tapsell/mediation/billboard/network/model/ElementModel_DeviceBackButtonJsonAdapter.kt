/*
 * Converts an ElementModel.DeviceBackButton to and from JSON with Moshi. fromJson reads the object
 * one key at a time. It matches each key against a fixed name table and hands the value to a
 * per-type adapter, and these adapters are built once from the Moshi instance passed to the
 * constructor. Six constructor parameters with default values are tracked in a bitmask: when all
 * six appear, the class constructor is called directly, and otherwise a synthetic constructor
 * found by reflection receives the mask so the missing ones take their defaults. toJson writes the
 * same twelve keys back in table order.
 */
package ir.tapsell.mediation.billboard.network.model

import color.Color2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ElementModel_DeviceBackButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ElementModel.DeviceBackButton>() {
  /**
   * selectName in fromJson returns the index of a key in this table, so the when branches 0 to 11
   * depend on this exact order, and reordering the names without renumbering the branches would
   * store values in the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "size",
      "position", "visibility", "appearTime", "hideTime", "mandatory", "onClick", "text", "bgColor",
      "txtColor", "txtFontName")

  /**
   * Shared by tag, text and txtFontName; a JSON null read through it comes back as null, which
   * fromJson turns into an error for all three keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "tag")

  private val sizeAdapter: JsonAdapter<Size> = moshi.adapter<Size>(Size::class.java, emptySet(),
      "size")

  private val positionAdapter: JsonAdapter<Position> = moshi.adapter<Position>(Position::class.java,
      emptySet(), "position")

  private val visibilityAdapter: JsonAdapter<Visibility> = moshi.adapter<Visibility>(Visibility::class.java,
      emptySet(), "visibility")

  private val appearTimeAdapter: JsonAdapter<TriggerTime> = moshi.adapter<TriggerTime>(TriggerTime::class.java,
      emptySet(), "appearTime")

  /**
   * Nullable because hideTime is read with neither a null check nor a mask bit, so an absent key
   * and an explicit null both give the constructor a null argument.
   */
  private val hideTimeAdapter: JsonAdapter<TriggerTime?> = moshi.adapter<TriggerTime?>(TriggerTime::class.java,
      emptySet(), "hideTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "mandatory")

  private val onClickAdapter: JsonAdapter<OnClick> = moshi.adapter<OnClick>(OnClick::class.java,
      emptySet(), "onClick")

  private val colorAdapter: JsonAdapter<Color2?> = moshi.adapter<Color2?>(Color2::class.java, emptySet(),
      "backgroundColor")

  /**
   * Caches the reflective constructor lookup for the defaults path; concurrent first calls may
   * each look it up, and every lookup yields the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ElementModel.DeviceBackButton>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ElementModel.DeviceBackButton").append(')') }

  override fun fromJson(reader: JsonReader): ElementModel.DeviceBackButton {
    var tag: String? = null
    var size: Size? = null
    var position: Position? = null
    var visibility: Visibility? = null
    var appearTime: TriggerTime? = null
    var hideTime: TriggerTime? = null
    var mandatory: Boolean? = null
    var onClick: OnClick? = null
    var text: String? = null
    var bgColor: Color2? = null
    var textColor: Color2? = null
    var textFontName: String? = null
    // A cleared bit marks a parameter with a default value that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys that are not in the table are dropped together with their values, so extra fields
          // in the payload do not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> tag = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tag", "tag", reader)
        1 -> {
          size = sizeAdapter.fromJson(reader) ?: throw unexpectedNull("size", "size", reader)
          // Clears bit 1; the other defaulted keys clear bit 2 (position), bit 8 (text), bit 9
          // (bgColor), bit 10 (txtColor) and bit 11 (txtFontName).
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          position = positionAdapter.fromJson(reader) ?: throw unexpectedNull("position", "position",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> visibility = visibilityAdapter.fromJson(reader) ?: throw unexpectedNull("visibility", "visibility",
            reader)
        4 -> appearTime = appearTimeAdapter.fromJson(reader) ?: throw unexpectedNull("appearTime", "appearTime",
            reader)
        // No bit is cleared here, since this parameter is passed through as read.
        5 -> hideTime = hideTimeAdapter.fromJson(reader)
        6 -> mandatory = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("mandatory", "mandatory",
            reader)
        7 -> onClick = onClickAdapter.fromJson(reader) ?: throw unexpectedNull("onClick", "onClick", reader)
        8 -> {
          text = stringAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // An explicit JSON null still clears the bit, so the constructor receives null instead
          // of its default value; the same holds for txtColor.
          bgColor = colorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          textColor = colorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          textFontName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("textFontName",
              "txtFontName", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    // After the loop, mask0 is -1 with one bit cleared for each defaulted key that was seen.
    // Seeing all six gives 0xfffff0f9, while JSON with size but none of the other five leaves
    // 0xfffffffd and takes the reflective path.
    reader.endObject()
    // All defaulted parameters present: call the constructor directly
    return if (mask0 == 0xfffff0f9.toInt()) {
      // Reaching this branch means bits 1, 2 and 8 to 11 are all cleared, so the !! on size,
      // position, text and textFontName cannot fail; required fields without a mask bit are still
      // checked with missingProperty.
      @Suppress("UNCHECKED_CAST")
      ElementModel.DeviceBackButton(
        tag = tag ?: throw missingProperty("tag", "tag", reader),
        size = size!!,
        position = position!!,
        visibility = visibility ?: throw missingProperty("visibility", "visibility", reader),
        appearTime = appearTime ?: throw missingProperty("appearTime", "appearTime", reader),
        time = hideTime,
        hasTime = mandatory ?:
            throw missingProperty("mandatory", "mandatory", reader),
        onClick = onClick ?: throw missingProperty("onClick", "onClick", reader),
        text = text!!,
        bgColor = bgColor,
        txtColor = textColor,
        textFontName = textFontName!!
      )
    } else {
      // Otherwise use the synthetic defaults constructor, passing the mask of supplied values
      val localConstructor: Constructor<ElementModel.DeviceBackButton> =
          this.constructorRef ?:
          ElementModel.DeviceBackButton::class.java.getDeclaredConstructor(String::class.java,
          Size::class.java, Position::class.java, Visibility::class.java, TriggerTime::class.java,
          TriggerTime::class.java, Boolean::class.javaPrimitiveType, OnClick::class.java,
          String::class.java, Color2::class.java, Color2::class.java, String::class.java,
          Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
            // The lookup needs the twelve parameter types in declaration order, then the int mask
            // and the marker type.
            this.constructorRef = it
          }
      // Defaulted arguments that are still null are ignored because their mask bit stays set; the
      // trailing null fills the DefaultConstructorMarker slot.
      localConstructor.newInstance(
          tag ?: throw missingProperty("tag", "tag", reader), 
          size,
          position, 
          visibility ?: throw missingProperty("visibility", "visibility", reader),
          appearTime ?:
              throw missingProperty("appearTime", "appearTime", reader), 
          hideTime,
          mandatory ?: throw missingProperty("mandatory", "mandatory", reader),
          onClick ?: throw missingProperty("onClick", "onClick", reader),
          text, 
          bgColor,
          textColor, 
          textFontName, 
          mask0,
          null
      )
    }
  }

  /**
   * Writes every key in table order, mapping the property time to "hideTime" and hasTime to
   * "mandatory".
   */
  override fun toJson(writer: JsonWriter, value: ElementModel.DeviceBackButton?) {
    if (value == null) {
      // Only non-null values can be written; the message points to nullSafe() for wrapping this
      // adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value.tag)
    writer.name("size")
    sizeAdapter.toJson(writer, value.size)
    writer.name("position")
    positionAdapter.toJson(writer, value.position)
    writer.name("visibility")
    visibilityAdapter.toJson(writer, value.visibility)
    writer.name("appearTime")
    appearTimeAdapter.toJson(writer, value.appearTime)
    writer.name("hideTime")
    hideTimeAdapter.toJson(writer, value.time)
    writer.name("mandatory")
    booleanAdapter.toJson(writer, value.hasTime)
    writer.name("onClick")
    onClickAdapter.toJson(writer, value.onClick)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("bgColor")
    // bgColor and txtColor share one nullable adapter, so a null color is passed through to the
    // writer.
    colorAdapter.toJson(writer, value.bgColor)
    writer.name("txtColor")
    colorAdapter.toJson(writer, value.txtColor)
    writer.name("txtFontName")
    stringAdapter.toJson(writer, value.textFontName)
    writer.endObject()
  }
}
