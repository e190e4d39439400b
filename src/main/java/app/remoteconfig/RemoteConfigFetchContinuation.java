/*
 * Continuation that uses the finished task only for the m_2.f call and returns a new task chain
 * built on the client in remoteConfigWrapper.firebaseRemoteConfig. It reads
 * "minimum_fetch_interval_in_seconds" from the handler's g.a, passing a_2.i as the second
 * argument, and feeds the result into a FetchThrottle step. It then runs TimeFormatUtils(0) and
 * ConfigSuccessHandler only on success. The chain always ends with a FetchCompleteListener that
 * carries the start time, the force flag and the completer.
 */
package app.remoteconfig;

import configclient.ConfigSuccessHandler;
import configclient.FirebaseRemoteConfigClient;
import configclient.TimeFormatUtils;

import F7.m_2;

import fetch.FetchThrottle;

import completion.BooleanCompleter;
import completion.Completer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class RemoteConfigFetchContinuation<TResult, TContinuationResult> implements Continuation {
    public final RemoteConfigWrapper remoteConfigWrapper;
    public final long startTimeMillis;
    public final boolean forceFetch;
    /**
     * Typed as Completer, but only ever set from a BooleanCompleter, which the cast in then relies
     * on.
     */
    public final Completer<Boolean> completer;

    public RemoteConfigFetchContinuation(
            RemoteConfigWrapper remoteConfigWrapper,
            long startTimeMillis,
            boolean forceFetch,
            BooleanCompleter booleanCompleter
    ) {
        this.remoteConfigWrapper = remoteConfigWrapper;
        this.startTimeMillis = startTimeMillis;
        this.forceFetch = forceFetch;
        this.completer = booleanCompleter;
    }

    @Override
    public final Object then(Task it) {
        m_2.f(it, "it");
        FirebaseRemoteConfigClient firebaseRemoteConfigClient = remoteConfigWrapper.firebaseRemoteConfig;
        // A missing client stops the method: m_2.l gets the field name, and throw null raises a
        // NullPointerException if that call returns.
        if (firebaseRemoteConfigClient == null) {
            m_2.l("firebaseRemoteConfig");
            throw null;
        }

        final com.google.firebase.remoteconfig.internal.a_2 fetchHandler = firebaseRemoteConfigClient.fetchHandler;
        final com.google.firebase.remoteconfig.internal.b_2 fetchRequest = fetchHandler.g;
        final long expirationInSeconds = com.google.firebase.remoteconfig.internal.a_2.i;
        final long fetchTimeout = fetchRequest.a.getLong("minimum_fetch_interval_in_seconds", expirationInSeconds);
        // The onSuccessTask steps are skipped once an earlier step fails, while the listener added
        // last runs on either outcome.
        return fetchHandler.e.b()
                .continueWithTask(fetchHandler.c, new FetchThrottle(fetchHandler, fetchTimeout))
                .onSuccessTask(new TimeFormatUtils(0))
                .onSuccessTask(firebaseRemoteConfigClient.executor, new ConfigSuccessHandler(firebaseRemoteConfigClient))
                .addOnCompleteListener(new FetchCompleteListener(
                        remoteConfigWrapper,
                        startTimeMillis,
                        forceFetch,
                        (BooleanCompleter) completer
                ));
    }
}
