/*
 * Static slot for a SentryCourier; readers must handle null until it is set.
 */
package sentry;

public abstract class EventBusHolder {
    public static SentryCourier instance = null;
}
