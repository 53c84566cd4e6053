/*
 * The eight kinds of element, as plain constants with no behavior.
 */
package app.billboard;

public enum ElementType {
    Webview,
    Image,
    Button,
    Video,
    Rectangle,
    Icon,
    DeviceBackButton,
    Progress
}
