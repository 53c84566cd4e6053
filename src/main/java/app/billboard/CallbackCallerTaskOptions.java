/*
 * WorkManager settings for CallbackCallerTask under a fixed unique name, with an attempt limit
 * chosen per instance. It needs a connected network and uses exponential backoff from 30 s. Value
 * equality on retryCount lets two option objects with the same limit compare and hash as equal.
 */
package app.billboard;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import ir.tapsell.mediation.billboard.tasks.CallbackCallerTask;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class CallbackCallerTaskOptions extends app.work.TaskOptions {
    /**
     * Reported by maxAttempts and the only field that equals, hashCode and toString use.
     */
    public final int retryCount;

    public CallbackCallerTaskOptions(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public final String taskName() {
        return "tapsell_billboard_callback_caller_task";
    }

    @Override
    public final KClass workerClass() {
        return Reflection.getOrCreateKotlinClass(CallbackCallerTask.class);
    }

    @Override
    public final ExistingWorkPolicy existingWorkPolicy() {
        // APPEND_OR_REPLACE queues a new call after any pending one of the same name; if that
        // chain has failed or been cancelled, a fresh chain starts instead.
        return ExistingWorkPolicy.APPEND_OR_REPLACE;
    }

    @Override
    public final NetworkType requiredNetworkType() {
        return NetworkType.CONNECTED;
    }

    @Override
    public final BackoffPolicy backoffPolicy() {
        return BackoffPolicy.EXPONENTIAL;
    }

    @Override
    public final time.Time backoffDelay() {
        return time.Clock.seconds(30L);
    }

    @Override
    public final int maxAttempts() {
        return this.retryCount;
    }

    @Override
    public final int hashCode() {
        // The count itself serves as the hash, which is consistent with equals comparing only
        // retryCount.
        return this.retryCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CallbackCallerTaskOptions)) {
            return false;
        } else {
            CallbackCallerTaskOptions options = (CallbackCallerTaskOptions)other;
            return this.retryCount == options.retryCount;
        }
    }

    @Override
    public final String toString() {
        return "Options(retryCount=" + this.retryCount + ")";
    }
}
