/*
 * Static slot for one shared AdActionRegistry; it is null until assigned.
 */
package app.billboard;

public abstract class AdActionRegistryHolder {
    public static AdActionRegistry instance;
}
