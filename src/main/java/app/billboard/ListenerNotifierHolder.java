/*
 * Static slot for one shared AdCallbackBinder; it is null until assigned.
 */
package app.billboard;

public abstract class ListenerNotifierHolder {
    public static AdCallbackBinder instance;
}
