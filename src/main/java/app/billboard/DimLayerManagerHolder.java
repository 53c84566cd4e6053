/*
 * Static slot for one shared DimLayerManager; it is null until assigned.
 */
package app.billboard;

public abstract class DimLayerManagerHolder {
    public static DimLayerManager instance;
}
