/*
 * Empty class held in PlaybackState.Companion; it declares no members.
 */
package app.billboard;

public final class PlaybackStateCompanion {
}
