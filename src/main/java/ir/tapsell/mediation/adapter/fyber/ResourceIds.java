/*
 * Holder with no resource IDs; it has only a private constructor that blocks instantiation.
 */
package ir.tapsell.mediation.adapter.fyber;

public final class ResourceIds {
    private ResourceIds() {
    }
}
