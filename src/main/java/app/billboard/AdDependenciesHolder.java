/*
 * Static slot for one shared AdDependencies; it is null until assigned.
 */
package app.billboard;

public abstract class AdDependenciesHolder {
    public static AdDependencies instance;
}
