/*
 * Converts between JSON objects and ElementModel.Image values using Moshi, handing each property
 * to a delegate adapter obtained once from the Moshi instance at construction. fromJson matches
 * keys against a fixed name table, collects each value into a local, and tracks in a bitmask which
 * defaulted properties were actually present. If all four defaulted properties appeared, Image is
 * built through its normal constructor; otherwise a reflectively looked-up defaults constructor is
 * called with that mask so Image supplies its own defaults for the absent ones. toJson writes all
 * thirteen keys back in a fixed order.
 */
package ir.tapsell.mediation.billboard.network.model

import app.billboard.ImageFit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.network.model.ElementModel.Image

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonErrors

/**
 * A `JsonAdapter` for [ElementModel.Image] with Moshi.
 */
@Suppress("unused")
class ElementModel_ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
  @kotlin.jvm.Volatile
  private var constructorRef: Constructor<Image>? = null

  /**
   * Order is significant: selectName returns the index of the matched name, and each branch in
   * fromJson is keyed to that index, so reordering here without renumbering the branches would
   * route values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "size", "position", "visibility", "appearTime", "hideTime", "mandatory", "onClick", "appearAnimations", "url", "placeholder", "shape", "contentScale")

  /**
   * Shared by both "tag" and "url", since both are plain strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tag")

  private val sizeAdapter: JsonAdapter<Size> = moshi.adapter(Size::class.java, emptySet(), "size")

  private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java, emptySet(), "position")

  private val visibilityAdapter: JsonAdapter<Visibility> = moshi.adapter(Visibility::class.java, emptySet(), "visibility")

  private val appearTimeAdapter: JsonAdapter<TriggerTime> = moshi.adapter(TriggerTime::class.java, emptySet(), "appearTime")

  /**
   * Nullable-typed because a JSON null for "hideTime" is accepted and stored rather than rejected.
   */
  private val hideTimeAdapter: JsonAdapter<TriggerTime?> = moshi.adapter(TriggerTime::class.java, emptySet(), "hideTime")

  /**
   * Uses the primitive boolean type, matching the primitive parameter in the constructor signature
   * looked up further down.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "mandatory")

  private val onClickAdapter: JsonAdapter<OnClick?> = moshi.adapter(OnClick::class.java, emptySet(), "onClick")

  /**
   * Built from a parameterized List<Animation> type so list elements are decoded as Animation
   * rather than as raw JSON values.
   */
  private val appearAnimationsAdapter: JsonAdapter<List<Animation>> = moshi.adapter(Types.newParameterizedType(List::class.java, Animation::class.java), emptySet(), "appearAnimations")

  private val placeholderAdapter: JsonAdapter<Placeholder?> = moshi.adapter(Placeholder::class.java, emptySet(), "placeholder")

  private val shapeAdapter: JsonAdapter<Shape?> = moshi.adapter(Shape::class.java, emptySet(), "shape")

  /**
   * Reads and writes the "contentScale" key, whose value is stored in the scaleType property of
   * Image.
   */
  private val contentScaleAdapter: JsonAdapter<ImageFit> = moshi.adapter(ImageFit::class.java, emptySet(), "contentScale")

  public override fun fromJson(reader: JsonReader): Image {
    // Starts with every bit set; clearing bit n marks constructor parameter n as supplied. Only
    // bits 8, 10, 11 and 12 (appearAnimations, placeholder, shape, scaleType) are ever cleared.
    var mask0 = -1
    var tag: String? = null
    var size: Size? = null
    var position: Position? = null
    var visibility: Visibility? = null
    var appearTime: TriggerTime? = null
    var hideTime: TriggerTime? = null
    var mandatory: Boolean? = null
    var onClick: OnClick? = null
    var appearAnimations: List<Animation>? = null
    var url: String? = null
    var placeholder: Placeholder? = null
    var shape: Shape? = null
    var scaleType: ImageFit? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys have both name and value skipped, so extra fields from the server are
          // ignored. A repeated known key simply overwrites the earlier value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          tag = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("tag", "tag", reader)
        }
        1 -> {
          size = sizeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("size", "size", reader)
        }
        2 -> {
          position = positionAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("position", "position", reader)
        }
        3 -> {
          visibility = visibilityAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("visibility", "visibility", reader)
        }
        4 -> {
          appearTime = appearTimeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("appearTime", "appearTime", reader)
        }
        5 -> {
          // No mask bit is cleared here, so hideTime is always passed explicitly, and an absent
          // key yields null rather than an Image default.
          hideTime = hideTimeAdapter.fromJson(reader)
        }
        6 -> {
          mandatory = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("mandatory", "mandatory", reader)
        }
        7 -> {
          onClick = onClickAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("onClick", "onClick", reader)
        }
        8 -> {
          appearAnimations = appearAnimationsAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("appearAnimations",
              "appearAnimations", reader)
          // Clears bit 8, the position of appearAnimations among the constructor parameters.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          url = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("url", "url", reader)
        }
        10 -> {
          placeholder = placeholderAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null overrides the
          // Image default instead of falling back to it.
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          shape = shapeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          scaleType = contentScaleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffe2ff is all bits set except 8, 10, 11 and 12. Example: if only "shape" and
    // "appearAnimations" arrive, bits 8 and 11 are cleared, giving 0xffffeaff, which fails this
    // test and takes the constructor path with bits 10 and 12 still set.
    if (mask0 == 0xffffe2ff.toInt()) {
      // All parameters with defaults are set, construct the object directly.
      return Image(
          tag = tag ?: throw JsonErrors.missingProperty("tag", "tag", reader),
          size = size ?: throw JsonErrors.missingProperty("size", "size", reader),
          position = position ?: throw JsonErrors.missingProperty("position", "position", reader),
          visibility = visibility ?: throw JsonErrors.missingProperty("visibility", "visibility",
          reader),
          appearTime = appearTime ?: throw JsonErrors.missingProperty("appearTime", "appearTime",
          reader),
          hideTime = hideTime,
          isMandatory = mandatory ?: throw JsonErrors.missingProperty("mandatory", "mandatory",
          reader),
          onClick = onClick ?: throw JsonErrors.missingProperty("onClick", "onClick", reader),
          appearAnimations = appearAnimations as List<Animation>,
          url = url ?: throw JsonErrors.missingProperty("url", "url", reader),
          placeholder = placeholder,
          shape = shape,
          scaleType = scaleType
      )
    } else {
      // The signature must list the thirteen properties in declaration order, followed by the Int
      // mask and the defaults-constructor marker; a mismatch makes getDeclaredConstructor throw
      // NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Image> = this.constructorRef ?:
          Image::class.java.getDeclaredConstructor(String::class.java, Size::class.java, Position::class.java, Visibility::class.java, TriggerTime::class.java, TriggerTime::class.java, Boolean::class.javaPrimitiveType, OnClick::class.java, List::class.java, String::class.java, Placeholder::class.java, Shape::class.java, ImageFit::class.java, Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required properties still throw missingProperty when absent. Defaulted ones are passed as
      // whatever was read, possibly null, and the trailing mask tells the constructor which of
      // those to replace with defaults; the final null fills the marker parameter.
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
          url ?: throw JsonErrors.missingProperty("url", "url", reader),
          placeholder,
          shape,
          scaleType,
          mask0,
          null
      )
    }
  }

  /**
   * Non-null only; writing a nullable Image requires wrapping this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: Image?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the name table, with scaleType emitted under
    // "contentScale" so the output round-trips through fromJson.
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.name("size")
    sizeAdapter.toJson(writer, value_.size)
    writer.name("position")
    positionAdapter.toJson(writer, value_.position)
    writer.name("visibility")
    visibilityAdapter.toJson(writer, value_.visibility)
    writer.name("appearTime")
    appearTimeAdapter.toJson(writer, value_.appearTime)
    writer.name("hideTime")
    hideTimeAdapter.toJson(writer, value_.hideTime)
    writer.name("mandatory")
    booleanAdapter.toJson(writer, value_.isMandatory)
    writer.name("onClick")
    onClickAdapter.toJson(writer, value_.onClick)
    writer.name("appearAnimations")
    appearAnimationsAdapter.toJson(writer, value_.appearAnimations)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("placeholder")
    // Whether null values such as placeholder or hideTime are emitted depends on the writer's
    // serializeNulls setting.
    placeholderAdapter.toJson(writer, value_.placeholder)
    writer.name("shape")
    shapeAdapter.toJson(writer, value_.shape)
    writer.name("contentScale")
    contentScaleAdapter.toJson(writer, value_.scaleType)
    writer.endObject()
  }

  /**
   * Names the adapted type so logs and errors identify which generated adapter is involved.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ElementModel.Image").append(')') }
}
