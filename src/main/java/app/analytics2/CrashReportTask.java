/*
 * Callable that, when enabled, queues an InitializationTask for the crash-reporting core on the
 * core's own background executor. The task is wrapped so its outcome completes a
 * TaskCompletionSource. call returns null in both cases and does not wait for the queued work.
 */
package app.analytics2;

import com.google.android.gms.tasks.TaskCompletionSource;

import core.CrashReportingCore;
import core.ExecutorUtils;
import core.InitializationTask;
import core.TaskCompletingRunnable;

import crashsettings.SettingsController;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class CrashReportTask implements Callable {
    public final boolean enabled;
    public final CrashReportingCore controller;
    public final SettingsController settingsRequest;

    public CrashReportTask(boolean enabled, CrashReportingCore controller, SettingsController settingsRequest) {
        this.enabled = enabled;
        this.controller = controller;
        this.settingsRequest = settingsRequest;
    }

    @Override
    public final Object call() throws Exception {
        boolean enabled = this.enabled;
        // When disabled, nothing is queued.
        if (enabled) {
            CrashReportingCore core = this.controller;
            // getClass() throws NullPointerException here if controller is null.
            core.getClass();
            InitializationTask task = new InitializationTask(core, this.settingsRequest);
            ExecutorService executor = ExecutorUtils.sharedExecutor;
            TaskCompletionSource source = new TaskCompletionSource<>();
            TaskCompletingRunnable runnable = new TaskCompletingRunnable(task, source);
            // The runnable completes source with the task's outcome. getTask() only returns the
            // Task without blocking, so call returns right after queuing.
            core.backgroundExecutor.execute(runnable);
            source.getTask();
        }

        return null;
    }
}
