/*
 * Keeps one app-open ad in appOpenAd and decides when to show it. The constructor registers this
 * object for activity lifecycle callbacks, which record the started activity, and passes an
 * observer to v.u.r.a whose h method may post a show attempt. showAdIfAvailable shows the cached
 * ad when isAdAvailable says it is still fresh, and otherwise starts loadAd. The load callbacks
 * store the ad and its load time and clear isLoadingAd. These paths share the fields isLoadingAd,
 * isShowingAd, appOpenAd, loadTime and currentActivity.
 */
package com.dev.bytes.adsmanager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R;

import e.q.c;
import e.q.d_2;
import e.q.m_2;
import e.q.v;

import f.e.b.b.a.f_2;

import java.util.Date;

public final class AppOpenAdX implements Application.ActivityLifecycleCallbacks {

    /**
     * Set just before a request starts and cleared in both the failure and the success callback.
     */
    public boolean isLoadingAd;
    public Activity currentActivity;
    public Application application;
    public f.e.b.b.a.u.a appOpenAd;
    /**
     * Static, so every instance shares it; while true, showAdIfAvailable returns early and
     * onActivityStarted leaves currentActivity unchanged.
     */
    public static boolean isShowingAd;
    /**
     * Milliseconds from Date.getTime, taken when a load succeeds and compared in isAdAvailable.
     */
    public long loadTime;

    public AppOpenAdX(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);

        // Observe the process lifecycle so the open ad can be shown whenever the app comes to the foreground
        v.u.r.a(new d_2() {
            public void h(m_2 owner) {
                e.a0.a.A("ON_START");

                // An attempt is posted only when showOpenAd is true and isInterAdShow is false; it
                // runs on the main looper 10 ms later.
                if (e.u.a.a(application).getBoolean("showOpenAd", false)) {
                    if (!e.u.a.a(application).getBoolean("isInterAdShow", false)) {
                        (new Handler(Looper.getMainLooper())).postDelayed(new AdShowRunnable(AppOpenAdX.this), 10);
                    }

                    e.a0.a.A("showAdIfAvailable");
                } else e.a0.a.A("else");

                e.a0.a.o(application, true);


            }

            public void a(m_2 owner) {
                c.d(this, owner);
            }

            public void b(m_2 owner) {
                c.b(this, owner);
            }

            public void c(m_2 owner) {
                c.a(this, owner);
            }

            public void e(m_2 owner) {
                c.c(this, owner);
            }

            public void f(m_2 owner) {
                c.f(this, owner);
            }
        });

        // With nothing cached yet, this call normally falls through to loadAd, so loading starts
        // at construction.
        showAdIfAvailable();
    }

    /**
     * Example: an ad loaded at time T is usable up to T + 14,399,999 ms and expires at T +
     * 14,400,000 ms, after which showAdIfAvailable loads a new one.
     */
    public final boolean isAdAvailable() {
        // A loaded ad is considered usable for four hours
        return appOpenAd != null && (new Date().getTime() - loadTime < 14400000);
    }

    public final void loadAd() {
        // Returning here keeps at most one request in flight and keeps a fresh ad from being
        // replaced.
        if (isLoadingAd || isAdAvailable()) return;

        isLoadingAd = true;

        f_2 request = new f_2(new f_2.a());
        try {
            f.e.b.b.a.u.a.a(application, application.getString(R.string.mm_app_open),
                    request, 1, new f.e.b.b.a.u.a.a_2() {
                        public void a(f.e.b.b.a.m_2 loadAdError) {
                            // Clearing the flag on failure lets a later showAdIfAvailable call
                            // retry the load.
                            isLoadingAd = false;
                            e.a0.a.A("OpenAdFailed");
                        }

                        public void b(Object o) {
                            f.e.b.b.a.u.a ad = (f.e.b.b.a.u.a) o;
                            appOpenAd = ad;
                            isLoadingAd = false;
                            loadTime = new Date().getTime();
                            e.a0.a.A("OpenAdLoaded");
                        }
                    });
        } catch (Exception e) {
        }

    }

    public final void showAdIfAvailable() {
        AdDismissCallback onAdDismissedListener = new AdDismissCallback();
        // Nothing is shown while an ad is already showing or while e.a0.a.d returns true for the
        // application.
        if (isShowingAd || e.a0.a.d(application)) {
            return;
        }

        if (!isAdAvailable()) {
            loadAd();
            return;
        }

        f.e.b.b.a.u.a ad = appOpenAd;
        // The content callback is attached before the ad is shown and receives the dismiss
        // listener and this instance.
        ad.b(new AdContentCallback(onAdDismissedListener, this));


        // Set before showing, so activities started while the ad is up do not replace
        // currentActivity.
        isShowingAd = true;
        Activity activity = currentActivity;
        if (activity != null) {
            f.e.b.b.a.u.a adToShow = appOpenAd;
            adToShow.c(activity);
        }
    }

    

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    public void onActivityDestroyed(Activity activity) {

    }

    public void onActivityPaused(Activity activity) {

    }

    public void onActivityResumed(Activity activity) {

    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    public void onActivityStarted(Activity activity) {

        if (!isShowingAd) {
            currentActivity = activity;
        }

    }

    public void onActivityStopped(Activity activity) {

    }


    public interface AdCallback {
        void onComplete();
    }
}
