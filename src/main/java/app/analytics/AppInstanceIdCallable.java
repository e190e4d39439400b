/*
 * Callable that takes the P0_2 in FirebaseAnalytics.a, passes it a B0_2 built with a fresh T_2,
 * and returns that receiver's D(120000L), so each call reads only its own receiver.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.B0_2;
import com.google.android.gms.internal.measurement.P0_2;
import com.google.android.gms.internal.measurement.T_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    public final FirebaseAnalytics analytics;

    public AppInstanceIdCallable(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public final Object call() throws Exception {
        P0_2 measurement = this.analytics.a;
        T_2 receiver = new T_2();
        measurement.b(new B0_2(measurement, receiver));
        return receiver.D(120000L);
    }
}
