/*
 * Registers polymorphic JSON adapters on a Moshi builder so that ad option, ad network config,
 * waterfall and report types are encoded and decoded by a string label field rather than by one
 * fixed class. Each factory maps one base type to its subtypes, with the label stored under the
 * field name given to of(). invoke has to run while the builder is being set up, before build(),
 * for the adapters to be available. Report.Impression is registered both as a base type keyed by
 * "state" and as a subtype of Report keyed by "type", so impression reports go through two levels
 * of label dispatch.
 */
package ir.tapsell.mediation

import com.squareup.moshi.Moshi
import common.JsonFallback
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.core.utils.common.RuntimeJsonAdapterFactory
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig
import ir.tapsell.mediation.network.model.WaterfallResponse
import ir.tapsell.mediation.report.Report

/**
 * Being a function from Moshi.Builder to Unit lets this object be passed wherever a builder
 * configurator is expected and be called like a function.
 */
object JsonAdaptersInitializer : (Moshi.Builder) -> Unit {
    override fun invoke(builder: Moshi.Builder) {
        // AdOptions variants without data are registered as object instances, so decoding a label
        // such as "BANNER" yields that single instance; Native is the one class with fields. This
        // is the only factory given a fallback for labels not listed here.
        builder.add(
            RuntimeJsonAdapterFactory.of(AdOptions::class.java, "jsonType")
                .registerObject(
                    AdOptions.RewardedOptions,
                    "REWARDED"
                )
                .registerObject(
                    AdOptions.InterstitialOptions,
                    "INTERSTITIAL"
                )
                .registerObject(
                    AdOptions.AppOpenOptions,
                    "APP_OPEN"
                )
                .registerObject(
                    AdOptions.BannerOptions,
                    "BANNER"
                )
                .registerSubtype(
                    AdOptions.Native::class.java,
                    "NATIVE"
                )
                .registerObject(
                    AdOptions.VideoOptions,
                    "PRE_ROLL"
                )
                .withFallback(JsonFallback.instance)
        )
        builder.add(
            RuntimeJsonAdapterFactory.of(AdNetworkAdConfig::class.java, "jsonType")
                .registerSubtype(AdNetworkAdConfig.Rewarded::class.java, "REWARDED")
                .registerSubtype(AdNetworkAdConfig.Interstitial::class.java, "INTERSTITIAL")
                .registerSubtype(AdNetworkAdConfig.AppOpen::class.java, "APP_OPEN")
                .registerSubtype(AdNetworkAdConfig.Banner::class.java, "BANNER")
                .registerSubtype(AdNetworkAdConfig.Native::class.java, "NATIVE")
                .registerSubtype(AdNetworkAdConfig.PreRoll::class.java, "PRE_ROLL")
        )
        builder.add(
            RuntimeJsonAdapterFactory.of(RawAdNetworkAdConfig::class.java, "jsonType")
                .registerSubtype(RawAdNetworkAdConfig.Rewarded::class.java, "REWARDED")
                .registerSubtype(RawAdNetworkAdConfig.Interstitial::class.java, "INTERSTITIAL")
                .registerSubtype(RawAdNetworkAdConfig.AppOpen::class.java, "APP_OPEN")
                .registerSubtype(RawAdNetworkAdConfig.Banner::class.java, "BANNER")
                .registerSubtype(RawAdNetworkAdConfig.Native::class.java, "NATIVE")
                .registerSubtype(RawAdNetworkAdConfig.PreRoll::class.java, "PRE_ROLL")
        )
        // Waterfall responses carry their label under "adType" instead of "jsonType".
        builder.add(
            RuntimeJsonAdapterFactory.of(WaterfallResponse::class.java, "adType")
                .registerSubtype(WaterfallResponse.Rewarded::class.java, "REWARDED")
                .registerSubtype(WaterfallResponse.Interstitial::class.java, "INTERSTITIAL")
                .registerSubtype(WaterfallResponse.Banner::class.java, "BANNER")
                .registerSubtype(WaterfallResponse.Native::class.java, "NATIVE")
                .registerSubtype(WaterfallResponse.PreRoll::class.java, "PRE_ROLL")
        )
        // This is added before the Report factory below, and a report labelled "IMPRESSION" under
        // "type" is handed on to this adapter, which then picks the concrete class from "state":
        // type "IMPRESSION" with state "CLICKED" decodes to Report.Impression.Clicked.
        builder.add(
            RuntimeJsonAdapterFactory.of(Report.Impression::class.java, "state")
                .registerSubtype(Report.Impression.Initial::class.java, "INITIAL")
                .registerSubtype(Report.Impression.Verified::class.java, "VERIFIED")
                .registerSubtype(Report.Impression.Failed::class.java, "FAILED")
                .registerSubtype(Report.Impression.Closed::class.java, "CLOSED")
                .registerSubtype(Report.Impression.Clicked::class.java, "CLICKED")
                .registerSubtype(Report.Impression.Rewarded::class.java, "REWARDED")
        )
        builder.add(
            RuntimeJsonAdapterFactory.of(Report::class.java, "type")
                .registerSubtype(Report.Fill::class.java, "FILL")
                .registerSubtype(Report.Refill::class.java, "REFILL")
                .registerSubtype(Report.Impression::class.java, "IMPRESSION")
                .registerSubtype(Report.Revenue::class.java, "REVENUE")
        )
    }
}
