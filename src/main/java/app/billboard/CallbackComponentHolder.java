/*
 * Static slot for one shared CallbackHandler; it is null until assigned.
 */
package app.billboard;

import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler;

public abstract class CallbackComponentHolder {
    public static CallbackHandler instance;
}
