/*
 * Records non-fatal exceptions. getInstance fetches the recorder registered as a component of the
 * default app instance. recordException stamps the throwable with the current time and thread and
 * queues it on the report controller's background worker.
 */
package app.analytics2;

import android.util.Log;

import appcore.AppInstance;

import core.BackgroundWorker;
import core.CrashReportingCore;
import core.RecordExceptionTask;
import core.ReportController;
import core.WorkerRunnable;

public class CrashlyticsRecorder {
    public final CrashReportingCore controller;
    public CrashlyticsRecorder(CrashReportingCore controller) {
        this.controller = controller;
    }

    /**
     * Throws NullPointerException rather than returning null when no such component is registered.
     */
    public static CrashlyticsRecorder getInstance() {
        AppInstance app = AppInstance.getDefault();
        CrashlyticsRecorder recorder = (CrashlyticsRecorder)app.getComponent(CrashlyticsRecorder.class);
        if (recorder != null) {
            return recorder;
        } else {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
    }

    public final void recordException(Throwable exception) {
        // A null throwable is logged as a warning and ignored, so nothing is queued.
        if (exception == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.", (Throwable)null);
        } else {
            ReportController reportController = this.controller.reportController;
            // Time and thread are taken here on the caller's thread before queuing, so the record
            // reflects when and where recordException was called, not when the worker runs.
            Thread thread = Thread.currentThread();
            reportController.getClass();
            long timestamp = System.currentTimeMillis();
            RecordExceptionTask task = new RecordExceptionTask(reportController, timestamp, exception, thread);
            BackgroundWorker worker = reportController.worker;
            worker.getClass();
            WorkerRunnable runnable = new WorkerRunnable(task);
            worker.submit(runnable);
        }
    }
}
