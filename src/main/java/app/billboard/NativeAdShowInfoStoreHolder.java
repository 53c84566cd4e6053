/*
 * Static slot for one shared AdRegistry; it is null until assigned.
 */
package app.billboard;

public abstract class NativeAdShowInfoStoreHolder {
    public static AdRegistry instance;
}
