/*
 * Static slot for the shared ItemList; it stays null until it is assigned.
 */
package sentry;

public abstract class ItemListHolder {
    public static ItemList itemList = null;
}
