/*
 * Holds the breadcrumb source and event logger other code reads, starting them as disabled and
 * unavailable placeholders. It arranges for both to be replaced once the deferred analytics
 * connection resolves.
 */
package app.analytics2;

import breadcrumbs.BreadcrumbSource;
import breadcrumbs.DisabledBreadcrumbSource;

import components.OptionalValue;

import connector.AnalyticsConnection;

import defaults.UnavailableEventLogger;

import events.EventLogger;

import inject.DeferredValue;

import java.util.ArrayList;

public final class AnalyticsDeferredBridge {
    /**
     * Volatile, because ListenerBridge.onAvailable may replace this and analyticsDeferred on
     * another thread after construction.
     */
    public volatile BreadcrumbSource analyticsHandler;
    public final ArrayList listeners;
    public volatile EventLogger analyticsDeferred;
    public AnalyticsDeferredBridge(DeferredValue<AnalyticsConnection> deferredConnection) {
        DisabledBreadcrumbSource disabledSource = new DisabledBreadcrumbSource();
        UnavailableEventLogger unavailableLogger = new UnavailableEventLogger();
        this.analyticsHandler = disabledSource;
        this.listeners = new ArrayList();
        this.analyticsDeferred = unavailableLogger;
        // When the value is available, ListenerBridge.onAvailable copies listeners and swaps both
        // fields while holding this object's monitor. The cast requires the deferred value to be
        // an OptionalValue.
        ListenerBridge handler = new ListenerBridge(this);
        OptionalValue optionalValue = (OptionalValue) deferredConnection;
        optionalValue.whenAvailable(handler);
    }
}
