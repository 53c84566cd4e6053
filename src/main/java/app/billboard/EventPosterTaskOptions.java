/*
 * WorkManager settings for EventPosterTask under a fixed unique name, with an attempt limit chosen
 * per instance. It runs only with a network connection and backs off exponentially from 30 s.
 * Equality, hashing and toString depend only on retryCount.
 */
package app.billboard;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import ir.tapsell.mediation.billboard.tasks.EventPosterTask;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class EventPosterTaskOptions extends app.work.TaskOptions {
    /**
     * Reported by maxAttempts and the only field compared by equals and used as the hash.
     */
    public final int retryCount;

    public EventPosterTaskOptions(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public final String taskName() {
        return "tapsell_billboard_event_poster_task";
    }

    @Override
    public final KClass workerClass() {
        return Reflection.getOrCreateKotlinClass(EventPosterTask.class);
    }

    @Override
    public final ExistingWorkPolicy existingWorkPolicy() {
        // KEEP ignores a new request while an event poster under this name is still pending or
        // running.
        return ExistingWorkPolicy.KEEP;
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
        // The count is the hash, consistent with equals comparing only retryCount.
        return this.retryCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EventPosterTaskOptions)) {
            return false;
        } else {
            EventPosterTaskOptions options = (EventPosterTaskOptions)other;
            return this.retryCount == options.retryCount;
        }
    }

    @Override
    public final String toString() {
        return "Options(retryCount=" + this.retryCount + ")";
    }
}
