/*
 * Static slot for one shared BillboardViewAdapter; it is null until assigned.
 */
package app.billboard;

public abstract class BillboardViewAdapterHolder {
    public static BillboardViewAdapter billboardViewAdapter;
}
