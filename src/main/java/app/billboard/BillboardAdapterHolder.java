/*
 * Static slot for one shared BillboardAdapter; it is null until assigned.
 */
package app.billboard;

public abstract class BillboardAdapterHolder {
    public static BillboardAdapter instance;
}
