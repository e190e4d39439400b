/*
 * Resolves a HistoryDao from Koin when invoked, so it can act as the initializer of a Kotlin lazy
 * value. A component with its own scope is asked through that scope; any other component goes
 * through its Koin root scope.
 */
package app.speedometer.history;

import dao.HistoryDao;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class LazyKoinProvider implements Function0 {

    public final KoinComponent koinComponent;

    public LazyKoinProvider(KoinComponent koinComponent) {
        this.koinComponent = koinComponent;
    }

    @Override
    public final Object invoke() {

        KoinComponent component = this.koinComponent;

        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() :

                component.getKoin().getScopeRegistry().getRootScope())

                .get(Reflection.getOrCreateKotlinClass(HistoryDao.class), null, null);

    }

}
