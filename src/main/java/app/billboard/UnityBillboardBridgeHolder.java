/*
 * Static slot for one shared UnityBillboardBridge; it is null until assigned.
 */
package app.billboard;

public abstract class UnityBillboardBridgeHolder {
    public static UnityBillboardBridge instance;
}
