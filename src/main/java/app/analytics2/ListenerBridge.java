/*
 * One adapter class that implements several unrelated callback interfaces. Each callback casts the
 * stored target to the type it needs, so an instance works only for the interface that matches its
 * target; the others throw ClassCastException. The longest path is onAvailable, which connects an
 * analytics connection to an AnalyticsDeferredBridge.
 */
package app.analytics2;

import actions.IndexedAction;

import android.util.Log;

import androidx.preference.Preference;

import breadcrumbs.BreadcrumbHandler;

import com.google.android.gms.tasks.OnSuccessListener;

import connector.AnalyticsConnection;
import connector.ListenerHandle;

import coroutines.Launcher;

import evaluation.VariableLookup;

import events.BlockingEventLogger;
import events.BreadcrumbEventReceiver;

import functions.SingleArgFunction;

import inject.DeferredValue;
import inject.ValueProvider;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import lifecycle.LifecycleScopes;

import logging.CrashlyticsLogger;

import preferences.SettingsClickJob;
import preferences.SettingsFragment;

import runtime.NullChecks;

import variables.ExpressionScope;

import variablestore.StoredVariable;

public final class ListenerBridge implements DeferredValue.AvailabilityHandler, OnSuccessListener, com.applovin.exoplayer2.l.p_2.a_2, com.applovin.exoplayer2.e.a_2.d_2, Preference.OnPreferenceClickListener, VariableLookup {
    /**
     * Its type depends on which callback the instance serves: SettingsFragment,
     * AnalyticsDeferredBridge, ExpressionScope, SingleArgFunction, or a library type.
     */
    public final Object target;

    public ListenerBridge(Object target) {

        this.target = target;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsFragment owner = (SettingsFragment) target;
        NullChecks.checkParameter(owner, "this$0");
        NullChecks.checkParameter(preference, "it");
        Launcher.launch(LifecycleScopes.scopeOf(owner), null, new SettingsClickJob(owner, null), 3);
        return true;
    }

    @Override
    public void onAvailable(ValueProvider future) {
        AnalyticsDeferredBridge bridge = (AnalyticsDeferredBridge) target;
        bridge.getClass();
        CrashlyticsLogger logger = CrashlyticsLogger.shared;
        logger.debug("AnalyticsConnector now available.");
        AnalyticsConnection analytics = (AnalyticsConnection) future.get();
        IndexedAction connectorWrapper = new IndexedAction(analytics, 2);
        AnalyticsMessageRouter router = new AnalyticsMessageRouter();
        ListenerHandle registration = analytics.registerListener("clx", router);
        if (registration == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", (Throwable)null);
            }

            registration = analytics.registerListener("crash", router);
            if (registration != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", (Throwable)null);
            }
        }

        // On success, a BreadcrumbEventReceiver gets every handler already in bridge.listeners and
        // becomes both the router's fallback and the bridge's analyticsHandler. A
        // BlockingEventLogger over the connection becomes the router's primary receiver and the
        // bridge's analyticsDeferred.
        if (registration != null) {
            logger.debug("Registered Firebase Analytics listener.");
            BreadcrumbEventReceiver handler = new BreadcrumbEventReceiver();
            BlockingEventLogger timeoutHandler = new BlockingEventLogger(connectorWrapper, TimeUnit.MILLISECONDS);
            // Holding the bridge's monitor keeps the listener copy and the four assignments
            // together. Any code that also locks the bridge before adding a listener therefore
            // cannot slip one in between the copy and the swap.
            synchronized(bridge) {
                Iterator iterator = ((Iterable)bridge.listeners).iterator();

                while(iterator.hasNext()) {
                    BreadcrumbHandler listener = (BreadcrumbHandler)iterator.next();
                    handler.addBreadcrumbHandler(listener);
                }

                router.fallbackListener = handler;
                router.primaryListener = timeoutHandler;
                bridge.analyticsHandler = handler;
                bridge.analyticsDeferred = timeoutHandler;
            }
        } else {
            logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", (Throwable)null);
        }
    }
    
    @Override
    public Object get(String variableName) {
        ExpressionScope scope = (ExpressionScope) this.target;
        NullChecks.checkParameter(scope, "this$0");
        NullChecks.checkParameter(variableName, "variableName");
        StoredVariable variable = scope.variables.lookup(variableName);
        return variable == null ? null : variable.currentValue();
    }
    
    @Override
    public void invoke(Object listener) {
        com.applovin.exoplayer2.a.a_2.I((com.applovin.exoplayer2.a.b_2.a_2) this.target, (com.applovin.exoplayer2.a.b_2) listener);
    }
    
    @Override
    public void onSuccess(Object result) {
        ((SingleArgFunction)this.target).invoke(result);
    }
    
    @Override
    public long timeUsToTargetTime(long timeUs) {
        return ((com.applovin.exoplayer2.e.p_2) this.target).a(timeUs);
    }
}
