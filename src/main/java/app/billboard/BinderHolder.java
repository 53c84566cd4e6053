/*
 * Static slot for one shared AdStateRegistry2; it is null until assigned.
 */
package app.billboard;

public abstract class BinderHolder {
    public static AdStateRegistry2 instance;
}
