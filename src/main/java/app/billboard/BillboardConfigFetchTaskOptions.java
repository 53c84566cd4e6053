/*
 * Fixed WorkManager settings for the one-time billboard config fetch, which
 * BillboardConfigFetchTask runs only once the device has a network connection. A single shared
 * INSTANCE serves every request, because the options carry no state.
 */
package app.billboard;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import ir.tapsell.mediation.billboard.tasks.BillboardConfigFetchTask;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class BillboardConfigFetchTaskOptions extends app.work.TaskOptions {
    public static final BillboardConfigFetchTaskOptions INSTANCE = new BillboardConfigFetchTaskOptions();

    @Override
    public final String taskName() {
        // The unique work name; requests that share it are governed by existingWorkPolicy.
        return "billboard_one_time_config_fetch_task";
    }

    @Override
    public final KClass workerClass() {
        return Reflection.getOrCreateKotlinClass(BillboardConfigFetchTask.class);
    }

    @Override
    public final ExistingWorkPolicy existingWorkPolicy() {
        // REPLACE cancels any pending fetch under the same name, so only the newest request runs.
        return ExistingWorkPolicy.REPLACE;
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
        // Exponential backoff from a 30 s base, so the delays grow as 30 s, then 60 s.
        return time.Clock.seconds(30L);
    }

    @Override
    public final int maxAttempts() {
        return 2;
    }
}
