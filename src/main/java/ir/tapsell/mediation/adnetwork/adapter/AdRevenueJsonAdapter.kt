/*
 * Reads and writes AdRevenue as a JSON object with amount, precisionType and currencyCode, and
 * gives each value to a Moshi adapter for its type. A JSON null for any of the three is rejected,
 * and amount and currencyCode must be present. If precisionType is absent, the class default
 * applies. fromJson marks in a bit mask whether precisionType arrived, then calls either the plain
 * constructor or the reflective defaults constructor, which it keeps in constructorRef. toJson
 * writes all three fields every time.
 */
package ir.tapsell.mediation.adnetwork.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ad.impression.adapter.RevenuePrecision
import com.squareup.moshi.internal.Util as JsonErrors
import java.lang.reflect.Constructor

class AdRevenueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdRevenue>() {
  /**
   * Indexes 0, 1 and 2 here are the cases handled by the when in fromJson.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("amount", "precisionType",
      "currencyCode")

  @JvmField
  val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "amount")

  @JvmField
  val precisionTypeAdapter: JsonAdapter<RevenuePrecision> =
      moshi.adapter(RevenuePrecision::class.java, emptySet(), "precisionType")

  @JvmField
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currencyCode")

  @Volatile
  @JvmField
  var constructorRef: Constructor<AdRevenue>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AdRevenue").append(')') }

  override fun fromJson(reader: JsonReader): AdRevenue {
    var amount: Double? = null
    var precisionType: RevenuePrecision? = null
    var currencyCode: String? = null
    // Only bit 1, for precisionType, is ever cleared, because that is the only parameter with a
    // default; amount and currencyCode are checked for absence on their own.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            amount = doubleAdapter.fromJson(reader)
            if (amount == null) {
                throw JsonErrors.unexpectedNull("amount", "amount", reader)
            }
        }
        1 -> {
            precisionType = precisionTypeAdapter.fromJson(reader)
            if (precisionType == null) {
                throw JsonErrors.unexpectedNull("precisionType", "precisionType", reader)
            }
            // Clearing bit 1 turns -1 into 0xfffffffd, which is -3, the value tested after the
            // loop.
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            currencyCode = stringAdapter.fromJson(reader)
            if (currencyCode == null) {
                throw JsonErrors.unexpectedNull("currencyCode", "currencyCode", reader)
            }
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -3 means precisionType was read, so the non-null assertion holds; a missing amount
    // or currencyCode throws missingProperty in either branch.
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AdRevenue(
          amount = amount ?: throw JsonErrors.missingProperty("amount", "amount", reader),
          precisionType = precisionType!!,
          currencyCode = currencyCode ?: throw JsonErrors.missingProperty("currencyCode", "currencyCode", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdRevenue> = this.constructorRef ?:
          AdRevenue::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
          RevenuePrecision::class.java, String::class.java, Int::class.javaPrimitiveType,
          JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Here precisionType is still null, and because bit 1 of mask0 is set, the constructor uses
      // PRECISE in its place.
      localConstructor.newInstance(
          amount ?: throw JsonErrors.missingProperty("amount", "amount", reader),
          precisionType,
          currencyCode ?: throw JsonErrors.missingProperty("currencyCode", "currencyCode", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AdRevenue?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    doubleAdapter.toJson(writer, value.amount)
    writer.name("precisionType")
    precisionTypeAdapter.toJson(writer, value.precisionType)
    writer.name("currencyCode")
    stringAdapter.toJson(writer, value.currencyCode)
    writer.endObject()
  }
}
