/*
 * Static slot for the shared CoreComponent; it is null until assigned.
 */
package app.billboard;

import app.di.CoreComponent;

public abstract class CoreComponentHolder {
    public static CoreComponent coreComponent;
}
