/*
 * Stateless Marker with one shared INSTANCE; it adds no members.
 */
package app.billboard;

public final class DefaultMarker implements Marker {
    public static final DefaultMarker INSTANCE = new DefaultMarker();
}
