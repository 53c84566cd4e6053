/*
 * Static slot for one shared AdSession; it is null until assigned.
 */
package app.billboard;

public abstract class AdSessionHolder {
    public static AdSession instance;
}
