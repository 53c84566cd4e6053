/*
 * Turns server element and response models into the typed elements and the full ad that the
 * billboard renders, with createElement handling one element and buildAdResponse calling it for
 * every page and pause-layout element. Each model subtype maps to exactly one element class,
 * except webviews, which branch again on content type. The same source fields land under different
 * parameter names per type, for example the model's time becomes hideTime for images and
 * disappearTime for buttons. Missing optional values get fixed defaults: image scale becomes
 * FIT_XY, button text white on black with no line limit, and unset colours mostly black or
 * transparent.
 */
package app.billboard

import android.graphics.Color
import ads.cache.AdType
import ir.tapsell.mediation.billboard.network.model.AdResponseModel
import ir.tapsell.mediation.billboard.network.model.ElementModel

/** Converts the raw [ElementModel] data received from the server into typed [AdElement] instances, and assembles the full [BillboardAd] from an [AdResponseModel]. */
object AdElementFactory {

    // ── Element creation ──────────────────────────────────────────────────────

    fun createElement(adId: String, element: ElementModel): AdElement = when (element) {

        is ElementModel.Webview -> {
            // All three webview variants share this one parameter bundle, so a change here reaches
            // every webview-based element.
            val base = ElementParams(
                adId, element.tag, element.appearTime, element.time, element.hasTime,
                element.onClick, element.size, element.position,
                element.visibility, element.appearAnimations
            )
            // The when is exhaustive over the content types, so adding a new type forces a new
            // branch here.
            when (element.contentType) {
                ElementModel.Webview.ContentType.BILLBOARD -> WebViewElement(base, element.loadUrl, element.loadContent)
                // Playable content gets only the URL; any inline loadContent from the model is
                // dropped for this type.
                ElementModel.Webview.ContentType.PLAYABLE -> AdController(base, element.loadUrl)
                // Both legacy banner types are built identically, as a WebAdView with URL and
                // inline content.
                ElementModel.Webview.ContentType.LEGACY_PLAY_BANNER,
                ElementModel.Webview.ContentType.LEGACY_PLAY_DEFAULT_BANNER -> WebAdView(base, element.loadUrl, element.loadContent)
            }
        }

        is ElementModel.Image -> ImageElement(
            tag = element.tag, adId = adId,
            size = element.size, position = element.position,
            visibility = element.visibility, appearTime = element.appearTime,
            hideTime = element.time, addAtTheBottom = element.hasTime,
            onClick = element.onClick, appearAnimations = element.appearAnimations,
            url = element.url,
            contentScale = element.scaleType ?: ImageFit.FIT_XY,
            shape = element.shape, placeholder = element.placeholder
        )

        is ElementModel.Button -> TextElement(
            adId = adId, size = element.size, position = element.position,
            visibility = element.visibility, tag = element.tag,
            appearTime = element.appearTime, disappearTime = element.time,
            mandatory = element.hasTime, onClick = element.onClick,
            appearAnimations = element.appearAnimations,
            text = element.text, textColor = element.txtColor?.value ?: Color.WHITE,
            fontName = element.textFontName, textSize = element.txtSize,
            alignment = element.textAlignment, maxLines = element.txtMaxLines ?: Int.MAX_VALUE,
            backgroundColor = element.bgColor?.value ?: Color.BLACK, compact = element.enabled ?: false,
            truncateAt = element.txtEllipsize, shape = element.shape
        )

        is ElementModel.Video -> BillboardTimingController(
            tag = element.tag, adId = adId,
            position = element.position, appearTime = element.appearTime,
            visibility = element.visibility, time = element.time,
            hasTime = element.hasTime, onClick = element.onClick,
            appearAnimations = element.appearAnimations, mediaSize = element.mediaSize,
            url = element.url, placeholder = element.placeholder,
            backgroundColor = element.backgroundColor?.value ?: Color.TRANSPARENT,
            autoPlay = element.autoPlay, muted = element.muted
        )

        is ElementModel.Icon -> IconElement(
            tag = element.tag, adId = adId, size = element.size,
            position = element.position, visibility = element.visibility,
            appearTime = element.appearTime, time = element.time, hasTime = element.hasTime,
            onClick = element.onClick, appearAnimations = element.appearAnimations,
            iconName = element.name, iconCode = element.iconCode,
            iconColor = element.iconColor?.value ?: Color.BLACK,
            backgroundColor = element.bgColor?.value ?: Color.TRANSPARENT,
            shape = element.shape
        )

        is ElementModel.Rectangle -> RectangleElement(
            tag = element.tag, adId = adId, size = element.size,
            position = element.position, visibility = element.visibility,
            appearTime = element.appearTime, time = element.time, hasTime = element.hasTime,
            onClick = element.onClick, appearAnimations = element.appearAnimations,
            fillColor = element.fillColor?.value ?: Color.TRANSPARENT,
            shape = element.shape
        )

        is ElementModel.Progress -> ProgressElement(
            tag = element.tag, adId = adId, size = element.size,
            position = element.position, visibility = element.visibility,
            appearTime = element.appearTime, disappearTime = element.time, mandatory = element.hasTime,
            onClick = element.onClick, color = element.progressColor?.value ?: Color.BLACK,
            trackColor = element.trackColor?.value ?: Color.WHITE,
            useSpinner = element.indeterminate, horizontal = element.horizontal,
            fill = element.fill == true
        )

        is ElementModel.DeviceBackButton -> DeviceBackButtonElement(
            adId, element.size, element.position, element.visibility,
            element.tag, element.appearTime, element.time, element.hasTime, element.onClick
        )
    }

    // ── AdResponse assembly ───────────────────────────────────────────────────

    /** Converts the full [AdResponseModel] into the domain [BillboardAd], creating all [AdPage]s and [AdElement]s. */
    fun buildAdResponse(adResponse: AdResponseModel, type: AdType): BillboardAd {
        // The response id becomes the ad id of the result, of every page and of every element
        // inside it.
        val id = adResponse.id
        val pages = ArrayList<AdPage>()
        // Pages keep the server order, and each page's elements and optional pause-layout elements
        // are built eagerly here, so one failing element fails the whole build.
        adResponse.pages.forEach { p ->
            pages.add(
                AdPage(
                    tag = p.tag,
                    adId = adResponse.id,
                    elements = ArrayList(p.elements.map { createElement(adResponse.id, it) }),
                    priority = p.backgroundColor.value,
                    showTime = p.dismissTime,
                    layout = p.pauseLayout?.let { pl ->
                        PauseLayout(
                            appearTime = pl.appearTime,
                            dismissTime = pl.dismissTime,
                            windowDimLevel = pl.windowDimLevel,
                            elements = ArrayList(pl.elements.map { createElement(adResponse.id, it) })
                        )
                    },
                    completeTime = p.completeTime
                )
            )
        }
        // A null callback list becomes an empty list, while reward pages are passed through
        // unchanged.
        return BillboardAd(
            id, type, pages,
            rewardPages = adResponse.rewardPages,
            callbacks = adResponse.callbacks ?: listOf()
        )
    }
}
