/*
 * Holds this adapter's native ad layout ID, which has the same value as the applovin adapter's, so
 * both point to one resource.
 */
package ir.tapsell.mediation.adapter.liftoff;

public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class layout {
        public static int native_ad_layout = 2131558539;
    }
}
