/*
 * Empty class held in ElementVisibility.Companion; it declares no members.
 */
package app.billboard;

public final class VisibilityCompanion {
}
