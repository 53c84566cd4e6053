/*
 * Static slot for the application id string; it is null until assigned.
 */
package app.billboard;

public abstract class AdvertisingConfigHolder {
    public static String applicationId;
}
