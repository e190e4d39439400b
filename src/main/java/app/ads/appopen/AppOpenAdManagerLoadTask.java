/*
 * Runnable that defers one app-open ad load built from a ManagerAdRequest until run is called. run
 * hands the fixed fields to a new e7_2, with the request's internalRequest, and calls its a().
 * Apart from the request type, it matches AppOpenAdLoadTask; only the error label differs.
 */
package app.ads.appopen;

import admanager.ManagerAdRequest;

import android.content.Context;

import com.google.android.gms.internal.ads.Qf;
import com.google.android.gms.internal.ads.e7_2;

public final class AppOpenAdManagerLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final ManagerAdRequest adRequest;
    public final int flags;
    public final AppOpenAdBase.LoadCallback callback;

    public AppOpenAdManagerLoadTask(Context context, String adUnitId, ManagerAdRequest adRequest, int flags, AppOpenAdBase.LoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.flags = flags;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        ManagerAdRequest adRequest = this.adRequest;
        int flags = this.flags;
        AppOpenAdBase.LoadCallback callback = this.callback;
        try {
            new e7_2(context, adUnitId, adRequest.internalRequest, flags, callback).a();
        } catch (IllegalStateException exception) {
            Qf.a(context).d("AppOpenAdManager.load", exception);
        }

    }
}
