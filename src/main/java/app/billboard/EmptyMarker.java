/*
 * Stateless Marker with one shared INSTANCE; it adds no members.
 */
package app.billboard;

public final class EmptyMarker implements Marker {
    public static final EmptyMarker INSTANCE = new EmptyMarker();
}
