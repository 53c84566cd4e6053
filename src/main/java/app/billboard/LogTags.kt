package app.billboard

/**
 * Log tags of the SDK's own ad network ("billboard"), under the names its files use.
 */
object LogTags {
    const val BILLBOARD = "Billboard"
    const val billboard = BILLBOARD
    const val MAIN = BILLBOARD
    const val primaryTag = BILLBOARD
    const val DRAW = "Draw"
    const val PAGE = "Page"
    const val WEBVIEW = "Webview"
    const val secondaryTag = WEBVIEW
    const val ANIMATION = "Animation"
    const val NO_ANIMATORS = "NoAnimators"
    const val fullScreen = "FullScreen"
    const val onboard = "Onboard"
    const val video = "Video"
    const val show = "Show"

    /** The core's tags, for the files that reach them through this object. */
    val instance: ir.tapsell.mediation.core.LogTags get() = ir.tapsell.mediation.core.LogTags.instance
}

object LogCategory {
    const val BILLBOARD = LogTags.BILLBOARD
    const val Billboard = BILLBOARD
    const val tag = BILLBOARD
    const val category = BILLBOARD
    const val EVENTS = "Events"
    const val REPORTING = "Reporting"
    const val reports = REPORTING
    const val WebView = LogTags.WEBVIEW
    const val subcategory = LogTags.fullScreen
    const val Basis = "Basis"
    const val GENERAL = "General"
    const val CreativeRendering = "CreativeRendering"
    const val CreativeRenderingSuccess = "CreativeRenderingSuccess"
}

/** The tags some billboard classes log under, by their bare names. */
object Tag {
    const val CATEGORY = LogTags.BILLBOARD
    const val PROVIDER = LogTags.WEBVIEW
}

internal const val TAG = LogTags.BILLBOARD
internal const val TAG_ERROR = LogCategory.REPORTING
internal const val category = LogTags.DRAW
internal const val warningCategory = LogTags.show
internal const val webViewCategory = LogTags.WEBVIEW

typealias BillboardLogTags = LogTags
