/*
 * Static slot for the shared DebounceComponent; it is null until assigned.
 */
package app.billboard;

public abstract class DebounceComponentHolder {
    public static DebounceComponent debounceComponent;
}
