/*
 * Static slot for one shared AdStateTracker; it is null until assigned.
 */
package app.billboard;

public abstract class AdStateTrackerHolder {
    public static AdStateTracker instance;
}
