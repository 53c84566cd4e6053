/*
 * Static slot for a DeviceMemoryReader; it stays null until something stores an instance.
 */
package sentry;

public abstract class ComponentHolder {
    public static DeviceMemoryReader instance = null;
}
