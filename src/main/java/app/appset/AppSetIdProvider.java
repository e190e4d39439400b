/*
 * Answers getAppSetIdInfo by taking the task from a WeeklyHistoryAdapter built on the given
 * context with ImmediateExecutor, then continuing it with an AppSetIdInfoMapper that receives this
 * provider. Each provider also holds the process-wide AppSetIdHelper, which is created lazily when
 * the first provider is constructed.
 */
package app.appset;

import continuations.AppSetIdInfoMapper;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;

import executors.ImmediateExecutor;

public final class AppSetIdProvider implements AppSetIdClient {
    public final WeeklyHistoryAdapter googleClient;
    public final AppSetIdHelper appSetIdHelper;

    public AppSetIdProvider(Context context) {
        googleClient = new WeeklyHistoryAdapter(context, ImmediateExecutor.INSTANCE);
        // One shared helper per process, built from the application context.
        AppSetIdHelper helper;
        // Checking for null inside the lock keeps two providers built at the same time from
        // creating two helpers.
        synchronized (AppSetIdHelper.class) {
            if (AppSetIdHelper.instance == null) {
                AppSetIdHelper.instance = new AppSetIdHelper(context.getApplicationContext());
            }
            helper = AppSetIdHelper.instance;
        }
        this.appSetIdHelper = helper;
    }

    @Override
    public final Task<AppSetIdInfo> getAppSetIdInfo() {
        return googleClient.getAppSetIdInfo()
                .continueWithTask(new AppSetIdInfoMapper(this));
    }

}
