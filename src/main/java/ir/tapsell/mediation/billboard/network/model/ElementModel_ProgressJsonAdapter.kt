/*
 * Reads and writes ElementModel.Progress as a JSON object with Moshi, handing each field to a
 * nested adapter that is looked up once when the adapter is built. fromJson matches each key
 * against a fixed options table and stores each value in a local variable. It also records in a
 * bit mask which defaultable parameters appeared. At the end of the object it calls the
 * constructor directly, or, if some defaultable key was absent, calls the Kotlin defaults
 * constructor by reflection and caches it in constructorRef. toJson writes all fourteen properties
 * in the order of the options table.
 */
package ir.tapsell.mediation.billboard.network.model

import colors.Color
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.network.model.ElementModel.Progress
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor

class ElementModel_ProgressJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Progress>() {
  /**
   * selectName returns a key's index in this table, so this order must match the branch numbers in
   * fromJson; for example "hideTime" is index 5 and is handled by branch 5.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("tag", "size", "position", "visibility", "appearTime", "hideTime",
      "mandatory", "onClick", "appearAnimations", "progressColor", "trackColor", "indeterminate",
      "horizontal", "fill")


  /**
   * The third argument is only the field name that Moshi reports if the lookup fails.
   */
  private val tagAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "tag")

  private val sizeAdapter: JsonAdapter<Size> = moshi.adapter(Size::class.java, emptySet(),
      "size")

  private val positionAdapter: JsonAdapter<Position> =
      moshi.adapter(Position::class.java, emptySet(), "position")

  private val visibilityAdapter: JsonAdapter<Visibility> =
      moshi.adapter(Visibility::class.java, emptySet(), "visibility")

  private val appearTimeAdapter: JsonAdapter<TriggerTime> =
      moshi.adapter(TriggerTime::class.java, emptySet(), "appearTime")

  /**
   * This is the same TriggerTime lookup as appearTime but typed nullable, so a JSON null for
   * hideTime is stored rather than rejected.
   */
  private val hideTimeAdapter: JsonAdapter<TriggerTime?> =
      moshi.adapter(TriggerTime::class.java, emptySet(), "hideTime")

  /**
   * This primitive boolean adapter is shared by mandatory, indeterminate and horizontal, and each
   * of those branches throws if it yields null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "mandatory")

  private val onClickAdapter: JsonAdapter<OnClick> =
      moshi.adapter(OnClick::class.java, emptySet(), "onClick")

  private val appearAnimationsAdapter: JsonAdapter<List<Animation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Animation::class.java),
      emptySet(), "appearAnimations")

  /**
   * Shared by progressColor and trackColor, and neither of them rejects null.
   */
  private val colorAdapter: JsonAdapter<Color> =
      moshi.adapter(Color::class.java, emptySet(), "progressColor")

  /**
   * This boxed boolean adapter is used only for fill, which can keep a JSON null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.java, emptySet(), "fill")

  @Volatile
  private var constructorRef: Constructor<Progress>? = null
  
  
  /**
   * Converts a JSON input to its corresponding Kotlin object, this method could be used as a
   * delegate of a JsonAdapter.
   *
   */
  override fun fromJson(reader: JsonReader): Progress? {
    var tag: String? = null
    var size: Size? = null
    var position: Position? = null
    var visibility: Visibility? = null
    var appearTime: TriggerTime? = null
    var hideTime: TriggerTime? = null
    var mandatory: Boolean? = null
    var onClick: OnClick? = null
    var appearAnimations: List<Animation>? = null
    var progressColor: Color? = null
    var trackColor: Color? = null
    // These start as false because the reflective constructor takes primitive booleans here, and
    // passing null to newInstance for them would fail. When the key is absent, the set mask bit
    // makes the constructor ignore this placeholder.
    var indeterminate: Boolean? = false
    var horizontal: Boolean? = false
    var fill: Boolean? = null
    // All 32 bits start set. Bits 8, 11, 12 and 13 are the constructor positions of
    // appearAnimations, indeterminate, horizontal and fill, and each is cleared when its key is
    // read. A bit still set tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key runs its branch again, and the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed too, or the next hasNext would start in the middle of it.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required field fails at once and reports the field name
          // and the reader's path.
          tag = tagAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("tag", "tag", reader)
        }
        1 -> {
          size = sizeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("size", "size", reader)
        }
        2 -> {
          position = positionAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("position",
              "position", reader)
        }
        3 -> {
          visibility = visibilityAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("visibility",
              "visibility", reader)
        }
        4 -> {
          appearTime = appearTimeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("appearTime",
              "appearTime", reader)
        }
        5 -> {
          // An absent key and an explicit null both leave hideTime null, and this field has no bit
          // in the mask.
          hideTime = hideTimeAdapter.fromJson(reader)
        }
        6 -> {
          mandatory = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("mandatory",
              "mandatory", reader)
        }
        7 -> {
          onClick = onClickAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("onClick",
              "onClick", reader)
        }
        8 -> {
          appearAnimations = appearAnimationsAdapter.fromJson(reader) ?:
              throw JsonErrors.unexpectedNull("appearAnimations", "appearAnimations", reader)
          // Clears bit 8 (0x100), which marks appearAnimations as supplied.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // progressColor and trackColor have no mask bit, so an absent key and a null value both
          // pass null to the constructor.
          progressColor = colorAdapter.fromJson(reader)
        }
        10 -> {
          trackColor = colorAdapter.fromJson(reader)
        }
        11 -> {
          indeterminate = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
              "indeterminate", "indeterminate", reader)
          // Clears bit 11 (0x800) for indeterminate.
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          horizontal = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("horizontal",
              "horizontal", reader)
          // Clears bit 12 (0x1000) for horizontal.
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          fill = nullableBooleanAdapter.fromJson(reader)
          // Clears bit 13 (0x2000) even when the value read is null, so an explicit null reaches
          // the constructor instead of fill's default.
          mask0 = mask0 and 0xffffdfff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffc6ff is -1 with bits 8, 11, 12 and 13 cleared, meaning all four defaultable keys were
    // read. For example, a document missing only "fill" ends with 0xffffe6ff, since bit 13 is
    // still set, and takes the reflective branch. Required fields that are absent throw
    // missingProperty on either branch.
    if (mask0 == 0xffffc6ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Progress(
          tag = tag ?: throw JsonErrors.missingProperty("tag", "tag", reader),
          size = size ?: throw JsonErrors.missingProperty("size", "size", reader),
          position = position ?: throw JsonErrors.missingProperty("position", "position", reader),
          visibility = visibility ?: throw JsonErrors.missingProperty("visibility", "visibility", reader),
          appearTime = appearTime ?: throw JsonErrors.missingProperty("appearTime", "appearTime",
              reader),
          hideTime = hideTime,
          mandatory = mandatory ?: throw JsonErrors.missingProperty("mandatory", "mandatory", reader),
          onClick = onClick ?: throw JsonErrors.missingProperty("onClick", "onClick", reader),
          appearAnimations = appearAnimations as List<Animation>,
          progressColor = progressColor,
          trackColor = trackColor,
          indeterminate = indeterminate!!,
          horizontal = horizontal!!,
          fill = fill
       )
    } else {
      // Reflection with all or unexpected parameters
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<Progress>? = this.constructorRef
      // The lookup is deferred until the first document that leaves out a defaultable key.
      if (localConstructor == null) {
          // The parameter types are those of the Kotlin constructor, followed by the Int mask and
          // the marker type that Kotlin appends to its defaults constructor. They must match
          // exactly, or getDeclaredConstructor throws NoSuchMethodException.
          localConstructor = Progress::class.java.getDeclaredConstructor(String::class.java,
                                                                         Size::class.java,
                                                                         Position::class.java,
                                                                         Visibility::class.java,
                                                                         TriggerTime::class.java,
                                                                         TriggerTime::class.java,
                                                                         Boolean::class.javaPrimitiveType,
                                                                         OnClick::class.java,
                                                                         List::class.java,
                                                                         Color::class.java,
                                                                         Color::class.java,
                                                                         Boolean::class.javaPrimitiveType,
                                                                         Boolean::class.javaPrimitiveType,
                                                                         Boolean::class.java,
                                                                         Int::class.javaPrimitiveType,
                                                                         JsonErrors.DEFAULT_CONSTRUCTOR_MARKER)
          this.constructorRef = localConstructor
      }
      // Required fields are checked for absence here as well. Absent defaultable fields are passed
      // as their placeholders (null or false), and the constructor ignores them because their bit
      // in mask0 is set. The final null fills the marker parameter.
      return localConstructor.newInstance(
          tag ?: throw JsonErrors.missingProperty("tag", "tag", reader),
          size ?: throw JsonErrors.missingProperty("size", "size", reader),
          position ?: throw JsonErrors.missingProperty("position", "position", reader),
          visibility ?: throw JsonErrors.missingProperty("visibility", "visibility", reader),
          appearTime ?: throw JsonErrors.missingProperty("appearTime", "appearTime", reader),
          hideTime,
          mandatory ?: throw JsonErrors.missingProperty("mandatory", "mandatory", reader),
          onClick ?: throw JsonErrors.missingProperty("onClick", "onClick", reader),
          appearAnimations,
          progressColor,
          trackColor,
          indeterminate,
          horizontal,
          fill,
          mask0,
          /*DefaultConstructorMarker*/ null
      )
    }
  }

  /**
   * Converts a Kotlin [value] to its corresponding JSON form, this method could be used as
   * a delegate of a [JsonAdapter].
   *
   */
  override fun toJson(writer: JsonWriter, value: Progress?) {
    // A null value is rejected rather than written as JSON null; as the message says, callers wrap
    // the adapter with nullSafe for nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the options-table order, and each value goes through the same adapter
    // fromJson uses for that key, so the output can be read back by this adapter.
    writer.beginObject()
    writer.name("tag")
    tagAdapter.toJson(writer, value.tag)
    writer.name("size")
    sizeAdapter.toJson(writer, value.size)
    writer.name("position")
    positionAdapter.toJson(writer, value.position)
    writer.name("visibility")
    visibilityAdapter.toJson(writer, value.visibility)
    writer.name("appearTime")
    appearTimeAdapter.toJson(writer, value.appearTime)
    writer.name("hideTime")
    hideTimeAdapter.toJson(writer, value.hideTime)
    writer.name("mandatory")
    booleanAdapter.toJson(writer, value.mandatory)
    writer.name("onClick")
    onClickAdapter.toJson(writer, value.onClick)
    writer.name("appearAnimations")
    appearAnimationsAdapter.toJson(writer, value.appearAnimations)
    writer.name("progressColor")
    colorAdapter.toJson(writer, value.progressColor)
    writer.name("trackColor")
    colorAdapter.toJson(writer, value.trackColor)
    writer.name("indeterminate")
    booleanAdapter.toJson(writer, value.indeterminate)
    writer.name("horizontal")
    booleanAdapter.toJson(writer, value.horizontal)
    writer.name("fill")
    nullableBooleanAdapter.toJson(writer, value.fill)
    writer.endObject()
  }

  /**
   * The capacity 43 is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
   * "ElementModel.Progress" is 21 and ")" is 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ElementModel.Progress").append(')') }
}
