/*
 * Static slot for one shared AdStateStore; it is null until assigned.
 */
package app.billboard;

public abstract class CallbackStateHolderHolder {
    public static AdStateStore instance;
}
