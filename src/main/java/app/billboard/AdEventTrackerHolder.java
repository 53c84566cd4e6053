/*
 * Static slot for one shared AdEventTracker; it is null until assigned.
 */
package app.billboard;

public abstract class AdEventTrackerHolder {
    public static AdEventTracker instance;
}
