/*
 * Keeps one shared RequestStateStore in a public static field, null until something assigns it.
 */
package ad.request.state;

public abstract class AdNetworkState2 {
    public static RequestStateStore instance;
}
