/*
 * Receives messages from the analytics connection and logs each one at verbose level. It forwards
 * named events to one of two receivers, chosen by the event's origin parameter.
 */
package app.analytics2;

import android.os.Bundle;
import android.util.Log;

import connector.AnalyticsConnection;

import events.EventReceiver;

import java.util.Locale;

public final class AnalyticsMessageRouter implements AnalyticsConnection.MessageListener {
    public EventReceiver primaryListener;
    public EventReceiver fallbackListener;
    /**
     * extras must be non-null, since it is read without a check.
     */
    public final void onMessage(int id, Bundle extras) {

        Locale locale = Locale.US;
        String message = "Analytics listener received message. ID: " + id + ", Extras: " + extras;
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, (Throwable)null);
        }

        // A message with no "name" extra is logged but not forwarded. A missing "params" bundle is
        // replaced by an empty one, so the origin lookup below never reads from null.
        String name = extras.getString("name");
        if (name != null) {
            Bundle params = extras.getBundle("params");
            Bundle eventParams = params;
            if (params == null) {
                eventParams = new Bundle();
            }

            EventReceiver receiver;
            // Events whose "_o" param equals "clx" go to primaryListener; all others, including
            // those with no "_o", go to fallbackListener. Either receiver is null until
            // ListenerBridge assigns it, and the event is then dropped.
            if ("clx".equals(eventParams.getString("_o"))) {
                receiver = this.primaryListener;
            } else {
                receiver = this.fallbackListener;
            }

            if (receiver != null) {
                receiver.onEvent(eventParams, name);
            }
        }

    }
}
