// Stand-in for the legacy Tapsell ad SDK `ir.tapsell.sdk` (not available here), written for this
// project from its callers: it has only the members the legacy adapter calls. See TapsellStandIn
// for behaviour.
package ir.tapsell.sdk;

import ir.tapsell.sdk.models.SdkPlatformEnum;

/** How an ad is requested: the platform of the SDK asking and of the app's engine. */
public class TapsellAdRequestOptions {
    private SdkPlatformEnum sdkPlatform;
    private String devPlatform;

    public SdkPlatformEnum getSdkPlatform() {
        return sdkPlatform;
    }

    public void setSdkPlatform(SdkPlatformEnum sdkPlatform) {
        this.sdkPlatform = sdkPlatform;
    }

    public String getDevPlatform() {
        return devPlatform;
    }

    public void setDevPlatform(String devPlatform) {
        this.devPlatform = devPlatform;
    }
}
