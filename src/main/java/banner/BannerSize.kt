package banner

/** The mediation's banner sizes under the name the billboard's requests use. */
typealias BannerSize = ad.request.trigger.BannerSize2
