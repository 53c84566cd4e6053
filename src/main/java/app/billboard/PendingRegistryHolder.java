/*
 * Static slot for one shared PendingRegistry; it is null until assigned.
 */
package app.billboard;

public abstract class PendingRegistryHolder {
    public static PendingRegistry instance;
}
