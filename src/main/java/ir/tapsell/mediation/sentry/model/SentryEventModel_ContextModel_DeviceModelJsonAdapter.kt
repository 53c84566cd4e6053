/*
 * Converts the device context object to DeviceModel and back, mapping snake_case JSON keys such as
 * memory_size and screen_resolution to camelCase properties. Thirteen keys are handled by five
 * adapters. One String adapter is shared by eight string fields, and one Long adapter covers both
 * memory figures. lowMemory, simulator and screenDensity each have their own. Only simulator is
 * required, and unknown keys are skipped, so input with extra device fields still parses.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import sentry.MoshiAdapters

class SentryEventModel_ContextModel_DeviceModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SentryEventModel.ContextModel.DeviceModel>() {
  /**
   * fromJson matches these snake_case names by index, while toJson writes the same literals
   * separately, so renaming a key means changing it in both places.
   */
  @JvmField val options: JsonReader.Options = JsonReader.Options.of("brand",
      "model", "family", "architecture", "manufacturer", "orientation",
      "memory_size", "free_memory", "low_memory", "simulator", "screen_density",
      "screen_dpi", "screen_resolution")

  @JvmField val stringAdapter: JsonAdapter<String> = MoshiAdapters.createAdapter(moshi, String::class.java, "brand", "moshi.adapter(String::cl\u2026     emptySet(), \"brand\")")

  /**
   * This adapter reads both memory_size and free_memory. It asks for the boxed Long so that a null
   * value can be represented.
   */
  @JvmField val memorySizeAdapter: JsonAdapter<Long> = MoshiAdapters.createAdapter(moshi, Long::class.javaObjectType, "memorySize", "moshi.adapter(Long::clas\u2026emptySet(), \"memorySize\")")

  @JvmField val lowMemoryAdapter: JsonAdapter<Boolean> = MoshiAdapters.createAdapter(moshi, Boolean::class.javaObjectType, "lowMemory", "moshi.adapter(Boolean::c\u2026 emptySet(), \"lowMemory\")")

  /**
   * Unlike lowMemory, this adapter is asked for with the primitive boolean type, because simulator
   * is the one non-null property in this model.
   */
  @JvmField val simulatorAdapter: JsonAdapter<Boolean> = MoshiAdapters.createAdapter(moshi, Boolean::class.javaPrimitiveType!!, "simulator", "moshi.adapter(Boolean::c\u2026Set(),\n      \"simulator\")")

  @JvmField val screenDensityAdapter: JsonAdapter<Int> = MoshiAdapters.createAdapter(moshi, Int::class.javaObjectType, "screenDensity", "moshi.adapter(Int::class\u2026tySet(), \"screenDensity\")")

  override fun fromJson(reader: JsonReader): SentryEventModel.ContextModel.DeviceModel {
    var brand: String? = null
    var model: String? = null
    var family: String? = null
    var architecture: String? = null
    var manufacturer: String? = null
    var orientation: String? = null
    var memorySize: Long? = null
    var freeMemory: Long? = null
    var lowMemory: Boolean? = null
    var simulator: Boolean? = null
    var screenDensity: Int? = null
    var screenDpi: String? = null
    var screenResolution: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> brand = stringAdapter.fromJson(reader)
        1 -> model = stringAdapter.fromJson(reader)
        2 -> family = stringAdapter.fromJson(reader)
        3 -> architecture = stringAdapter.fromJson(reader)
        4 -> manufacturer = stringAdapter.fromJson(reader)
        5 -> orientation = stringAdapter.fromJson(reader)
        6 -> memorySize = memorySizeAdapter.fromJson(reader)
        7 -> freeMemory = memorySizeAdapter.fromJson(reader)
        8 -> lowMemory = lowMemoryAdapter.fromJson(reader)
        // A JSON null fails here: {"simulator":null} throws at once, while {"low_memory":null}
        // just leaves lowMemory null.
        9 -> simulator = simulatorAdapter.fromJson(reader) ?: throw unexpectedNull("simulator", "simulator", reader)
        10 -> screenDensity = screenDensityAdapter.fromJson(reader)
        // screen_dpi is read as a String through the shared string adapter, not through the Int
        // density adapter.
        11 -> screenDpi = stringAdapter.fromJson(reader)
        12 -> screenResolution = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When the simulator key never appears, the loop ends normally and the failure comes here,
    // after endObject: {"brand":"x"} builds nothing and throws missingProperty for simulator.
    return SentryEventModel.ContextModel.DeviceModel(
        brand = brand,
        model = model,
        family = family,
        architecture = architecture,
        manufacturer = manufacturer,
        orientation = orientation,
        memorySize = memorySize,
        freeMemory = freeMemory,
        lowMemory = lowMemory,
        simulator = simulator ?: throw missingProperty("simulator", "simulator", reader),
        screenDensity = screenDensity,
        screenDpi = screenDpi,
        screenResolution = screenResolution)
  }

  override fun toJson(writer: JsonWriter,
      value_: SentryEventModel.ContextModel.DeviceModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on each call, in the same order as the options table, including those
    // whose values are null.
    writer.beginObject()
    writer.name("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.name("model")
    stringAdapter.toJson(writer, value_.model)
    writer.name("family")
    stringAdapter.toJson(writer, value_.family)
    writer.name("architecture")
    stringAdapter.toJson(writer, value_.architecture)
    writer.name("manufacturer")
    stringAdapter.toJson(writer, value_.manufacturer)
    writer.name("orientation")
    stringAdapter.toJson(writer, value_.orientation)
    writer.name("memory_size")
    memorySizeAdapter.toJson(writer, value_.memorySize)
    writer.name("free_memory")
    memorySizeAdapter.toJson(writer, value_.freeMemory)
    writer.name("low_memory")
    lowMemoryAdapter.toJson(writer, value_.lowMemory)
    writer.name("simulator")
    simulatorAdapter.toJson(writer, value_.simulator)
    writer.name("screen_density")
    screenDensityAdapter.toJson(writer, value_.screenDensity)
    writer.name("screen_dpi")
    stringAdapter.toJson(writer, value_.screenDpi)
    writer.name("screen_resolution")
    stringAdapter.toJson(writer, value_.screenResolution)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SentryEventModel.ContextModel.DeviceModel)"
}
