/*
 * Supplies a Moshi JsonAdapter for single Report values, looked up through MoshiHolder each time
 * it is invoked.
 */
package app.report

import com.squareup.moshi.JsonAdapter
import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.mediation.report.Report

internal class ReportAdapterProvider(private val moshiProvider: MoshiHolder) : () -> JsonAdapter<Report> {
    override operator fun invoke() = moshiProvider.adapterFor(Report::class.java)
}
