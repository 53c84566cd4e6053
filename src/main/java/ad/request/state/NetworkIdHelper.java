/*
 * Returns a Failed adapter's message as the network id, and null for any other adapter, including
 * a null one.
 */
package ad.request.state;

public abstract class NetworkIdHelper {

    public static String getNetworkId(AdNetworkAdapter adapter) {
        if (adapter instanceof Failed) {
            return ((Failed) adapter).getMessage();
        }
        return null;
    }
}
