/*
 * Builds the "connection" stamp section from the ConnectionInfo returned by the CoreComponent's
 * connection provider. Every result holds connectionType. The runtime subtype of that
 * ConnectionInfo decides which extra keys follow, so the map's key set can differ from one call to
 * the next.
 */
package app.stamp.providers;

import ir.dorravo.internal.AdController;
import ir.dorravo.internal.MetrixException;
import messaging.stamps.LazyMapAdapter;
import app.core.CoreComponent;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.device.CellularConnectionInfo;
import app.device.ConnectionInfo;
import app.device.WifiConnectionInfo;

/**
 * Stamp data provider for connection data.
 */
public final class ConnectionStampProvider extends LazyMapAdapter {
    public static final ConnectionStampProvider INSTANCE = new ConnectionStampProvider();

    public static final String providerName = "connection";

    @Override
    public String getKey() {
        return providerName;
    }

    @Override
    public Map<String, Object> getData() {
        ConnectionInfo connectionInfo;
        CoreComponent coreComponent = AdController.INSTANCE.get(CoreComponent.class);
        // The connection is read only after the component lookup succeeds; a missing CoreComponent
        // throws MetrixException first.
        if (coreComponent != null) {
            connectionInfo = coreComponent.getConnectionProvider().getConnection();
        } else {
            throw new MetrixException("Error trying to retrieve core component in stamp data provider");
        }

        // A mutable map is needed because the subtype branches below add keys after creation; a
        // map from mapOf could not take those puts.
        Map<String, Object> data = MapsKt.mutableMapOf(
                TuplesKt.to("connectionType", connectionInfo.connectionType)
        );
        ConnectionInfo connectionInfo2 = connectionInfo;
        // A cellular connection adds seven keys, with dataAvailability fixed to true. For example,
        // a cellular result has eight entries, a Wi-Fi result has two, and any other subtype has
        // only connectionType.
        if (connectionInfo2 instanceof CellularConnectionInfo) {
            data.put("networkType", ((CellularConnectionInfo) connectionInfo2).networkType);
            data.put("dataAvailability", true);
            data.put("networkGeneration", ((CellularConnectionInfo) connectionInfo2).networkGeneration);
            data.put("mnc", ((CellularConnectionInfo) connectionInfo2).mnc);
            data.put("mcc", ((CellularConnectionInfo) connectionInfo2).mcc);
            data.put("gsmCid", ((CellularConnectionInfo) connectionInfo2).gsmCid);
            data.put("gsmLac", ((CellularConnectionInfo) connectionInfo2).gsmLac);
        } else if(connectionInfo2 instanceof WifiConnectionInfo) {
            data.put("wifiRouterBSSId", ((WifiConnectionInfo) connectionInfo2).routerBssId);
        }
        return data;
    }
}
