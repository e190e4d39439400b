/*
 * Adapts a Kotlin one-argument function into a lifecycle Observer that forwards each changed value
 * to it. Equality and hash code delegate to the wrapped function, so two adapters around the same
 * function count as the same observer wherever observers are compared.
 */
package app.chart;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 callback;

    public FunctionObserver(final Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(final Object o) {
        this.callback.invoke(o);
    }

    @Override
    public final boolean equals(final Object o) {
        boolean a = false;
        if (o instanceof Observer && o instanceof FunctionAdapter) {
            a = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)o).getFunctionDelegate());
        }
        return a;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
