/*
 * Static slot for one shared ElementLayoutManager; it is null until assigned.
 */
package app.billboard;

public abstract class ElementLayoutManagerHolder {
    public static ElementLayoutManager instance;
}
