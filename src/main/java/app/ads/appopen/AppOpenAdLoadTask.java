/*
 * Runnable that holds one app-open ad load request and performs it only when run, on whatever
 * thread or executor runs it. The five values are fixed at construction. run passes them, with the
 * request's internalRequest in place of the request itself, to a new e7_2 and calls its a().
 */
package app.ads.appopen;

import adrequests.AdRequestBase;

import android.content.Context;

import com.google.android.gms.internal.ads.Qf;
import com.google.android.gms.internal.ads.e7_2;

public final class AppOpenAdLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequestBase adRequest;
    public final int flags;
    public final AppOpenAdBase.LoadCallback callback;

    public AppOpenAdLoadTask(Context context, String adUnitId, AdRequestBase adRequest, int flags, AppOpenAdBase.LoadCallback callback) {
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
        AdRequestBase adRequest = this.adRequest;
        int flags = this.flags;
        AppOpenAdBase.LoadCallback callback = this.callback;
        try {
            new e7_2(context, adUnitId, adRequest.internalRequest, flags, callback).a();
        } catch (IllegalStateException exception) {
            Qf.a(context).d("AppOpenAd.load", exception);
        }

    }
}
