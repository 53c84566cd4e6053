// Stand-in for the legacy Tapsell ad SDK `ir.tapsell.sdk` (not available here), written for this
// project from its callers: it has only the members the legacy adapter calls. See TapsellStandIn
// for behaviour.
package ir.tapsell.sdk.models.platform;

/** The app's engine (platform) as last set, shared. */
public final class PlatformHelper {
    private static final PlatformHelper instance = new PlatformHelper();
    private volatile String platform;

    public static PlatformHelper getInstance() {
        return instance;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
