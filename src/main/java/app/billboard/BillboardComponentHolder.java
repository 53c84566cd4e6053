/*
 * Static slot for one shared ImpressionTracker; it is null until assigned.
 */
package app.billboard;

public abstract class BillboardComponentHolder {
    public static ImpressionTracker instance;
}
