/*
 * Supplies a Moshi adapter for lists of Report, built from a parameterized List<Report> type
 * because a plain class token cannot carry the element type.
 */
package app.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.mediation.report.Report

internal class ReportListAdapterProvider(private val moshiProvider: MoshiHolder) : () -> JsonAdapter<List<Report>> {
    override operator fun invoke(): JsonAdapter<List<Report>> =
        moshiProvider.adapterForType(Types.newParameterizedType(MutableList::class.java, Report::class.java))
}
