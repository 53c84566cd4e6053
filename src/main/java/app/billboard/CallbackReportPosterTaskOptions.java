/*
 * Fixed WorkManager settings for CallbackReportPosterTask, kept in one shared INSTANCE. The task
 * runs only with a network connection, backs off exponentially from 30 s, and maxAttempts reports
 * 2.
 */
package app.billboard;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import ir.tapsell.mediation.billboard.tasks.CallbackReportPosterTask;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class CallbackReportPosterTaskOptions extends app.work.TaskOptions {
    public static final CallbackReportPosterTaskOptions INSTANCE = new CallbackReportPosterTaskOptions();

    @Override
    public final String taskName() {
        return "tapsell_billboard_callback_report_poster_task";
    }

    @Override
    public final KClass workerClass() {
        return Reflection.getOrCreateKotlinClass(CallbackReportPosterTask.class);
    }

    @Override
    public final ExistingWorkPolicy existingWorkPolicy() {
        // KEEP drops a new request while work under this name is still pending or running.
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
        return 2;
    }
}
