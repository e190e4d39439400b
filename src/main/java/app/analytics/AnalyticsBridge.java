/*
 * Implements AnalyticsDelegate by forwarding every call to the one P0_2 held in
 * measurementService. E, b, c and d return its results directly. The other methods build an object
 * from the service and their arguments and hand it to service.b. The four String getters (b0, c0,
 * d0, e0) first create a fresh T_2, pass it into that object and then return receiver.D(...), so
 * concurrent calls never share a receiver.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.D0_2;
import com.google.android.gms.internal.measurement.P0_2;
import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.o0_2;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.gms.internal.measurement.s0_2;
import com.google.android.gms.internal.measurement.u0_2;
import com.google.android.gms.internal.measurement.v0_2;

import java.util.List;
import java.util.Map;

import measurement.AnalyticsDelegate;

public final class AnalyticsBridge implements AnalyticsDelegate {
    /**
     * Set once in the constructor and never replaced; each method reaches the service only through
     * it.
     */
    public final P0_2 measurementService;

    public AnalyticsBridge(P0_2 service) {
        this.measurementService = service;
    }

    @Override 
    public final void a(String str) {
        P0_2 service = this.measurementService;
        // Like e, f, g and U, this returns nothing to the caller; the string goes into o0_2
        // unchanged.
        service.b(new o0_2(service, str));
    }

    @Override 
    public final long E() {
        return this.measurementService.d();
    }

    @Override 
    public final int b(String str) {
        return this.measurementService.c(str);
    }

    @Override 
    public final String b0() {
        P0_2 service = this.measurementService;
        T_2 receiver = new T_2();
        // The receiver must be handed to s0_2 before D is read from it; this getter passes 50 to D
        // where c0, d0 and e0 pass 500.
        service.b(new s0_2(service, receiver));
        return receiver.D(50L);
    }

    @Override 
    public final List c(String str, String str2) {
        return this.measurementService.f(str, str2);
    }

    @Override 
    public final String c0() {
        P0_2 service = this.measurementService;
        T_2 receiver = new T_2();
        service.b(new v0_2(service, receiver));
        return receiver.D(500L);
    }

    @Override 
    public final Map d(String str, String str2, boolean z) {
        return this.measurementService.g(str, str2, z);
    }

    @Override 
    public final String d0() {
        P0_2 service = this.measurementService;
        T_2 receiver = new T_2();
        service.b(new u0_2(service, receiver));
        return receiver.D(500L);
    }

    @Override 
    public final void e(Bundle bundle) {
        P0_2 service = this.measurementService;
        service.b(new h0_2(service, bundle));
    }

    @Override 
    public final String e0() {
        P0_2 service = this.measurementService;
        T_2 receiver = new T_2();
        service.b(new r0_2(service, receiver));
        return receiver.D(500L);
    }

    @Override 
    public final void f(String str, String str2, Bundle bundle) {
        P0_2 service = this.measurementService;
        // Builds D0_2 from the same three arguments that g gives to i0_2, plus a fixed true.
        service.b(new D0_2(service, str, str2, bundle, true));
    }

    @Override 
    public final void g(String str, String str2, Bundle bundle) {
        P0_2 service = this.measurementService;
        service.b(new i0_2(service, str, str2, bundle));
    }

    @Override
    public final void U(String value) {
        P0_2 service = this.measurementService;
        service.b(new p0_2(service, value));
    }
}
