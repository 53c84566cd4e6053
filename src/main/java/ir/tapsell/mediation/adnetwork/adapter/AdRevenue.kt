/*
 * Revenue for an ad: an amount, a currency code and a precision that defaults to PRECISE.
 */
package ir.tapsell.mediation.adnetwork.adapter

import com.squareup.moshi.JsonClass
import ad.impression.adapter.RevenuePrecision

@JsonClass(generateAdapter = true)
data class AdRevenue(
  val amount: Double,
  val precisionType: RevenuePrecision = RevenuePrecision.PRECISE,
  val currencyCode: String
)
