/*
 * Click listener that runs the shared rotation callback held in ClickActions. The kind given to
 * the constructor picks a switch branch, and every branch makes the same null-checked call.
 */
package app.steps.ui;

import android.view.View;

import app.events.ClickActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackClickListener implements View.OnClickListener {
    public final int kind;

    public CallbackClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The callback is read again on each click, so one set or cleared after this
                // listener was built still takes effect; while it is null a click does nothing.
                Function0<Unit> function0 = ClickActions.rotationCallback;
                if (function0 != null) {
                    function0.invoke();
                }
                break;
            default:
                Function0<Unit> function02 = ClickActions.rotationCallback;
                if (function02 != null) {
                    function02.invoke();
                    break;
                }
                break;
        }
    }
}
