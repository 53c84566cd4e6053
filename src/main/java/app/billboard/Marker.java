/*
 * Empty marker interface; DefaultMarker and EmptyMarker implement it as singletons.
 */
package app.billboard;

public interface Marker {
}
