/*
 * Empty interface with no members; it only marks types.
 */
package app.billboard;

public interface LayoutStyle {
}
