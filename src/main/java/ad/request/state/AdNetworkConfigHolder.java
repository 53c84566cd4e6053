/*
 * Keeps one shared AdNetworkConfig2 in a public static field that any code can replace.
 */
package ad.request.state;

public abstract class AdNetworkConfigHolder {
    public static AdNetworkConfig2 config;
}
