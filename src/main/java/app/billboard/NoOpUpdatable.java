/*
 * Static slot for one shared AdStateRegistryCopy; it is null until assigned.
 */
package app.billboard;

public abstract class NoOpUpdatable {
    public static AdStateRegistryCopy instance;
}
