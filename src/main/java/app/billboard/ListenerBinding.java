/*
 * Pairs a LinkedList of strings with their ReportListener; both fields are set once.
 */
package app.billboard;

import java.util.LinkedList;

public final class ListenerBinding {
    public final LinkedList<String> items;
    public final ReportListener listener;

    public ListenerBinding(LinkedList<String> items, ReportListener listener) {

        this.items = items;
        this.listener = listener;
    }
}
