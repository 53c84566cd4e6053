// Stand-in for the legacy Tapsell ad SDK `ir.tapsell.sdk` (not available here), written for this
// project from its callers: it has only the members the legacy adapter calls. See TapsellStandIn
// for behaviour.
package ir.tapsell.sdk.nativeads;

/** A native ad's content. */
public final class TapsellNativeBanner {
    public final String zoneId;
    public final String adId;
    public final String title;
    public final String description;
    public final String iconUrl;
    public final String callToActionText;
    public final String portraitImageUrl;
    public final String landscapeImageUrl;

    public TapsellNativeBanner(String zoneId, String adId, String title, String description, String iconUrl,
                               String callToActionText, String portraitImageUrl, String landscapeImageUrl) {
        this.zoneId = zoneId;
        this.adId = adId;
        this.title = title;
        this.description = description;
        this.iconUrl = iconUrl;
        this.callToActionText = callToActionText;
        this.portraitImageUrl = portraitImageUrl;
        this.landscapeImageUrl = landscapeImageUrl;
    }
}
