/*
 * Handler subclass that only exposes the Looper and Looper-plus-Callback constructors of
 * android.os.Handler, adding no behaviour of its own.
 */
package app.util.compat;

import android.os.Handler;
import android.os.Looper;

public class CallbackHandler extends Handler {
    public CallbackHandler(Looper looper) {
        super(looper);
    }

    public CallbackHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
