/*
 * Static slot for one shared EventRecorder; it is null until assigned.
 */
package app.billboard;

import ir.tapsell.mediation.billboard.ad.event.EventRecorder;

public abstract class EventComponentHolder {
    public static EventRecorder instance;
}
