/*
 * Static slot for one shared BillboardConfig; it is null until assigned.
 */
package app.billboard;

public abstract class BillboardConfigHolder {
    public static BillboardConfig instance;
}
