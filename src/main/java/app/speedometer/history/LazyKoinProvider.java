package app.speedometer.history;

import dao.HistoryDao;

import functions.Function0;

import koin.KoinAware;
import koin.ScopeAware;

import registry.ScopeRegistry;

import runtime.Reflection;

/**
 * Resolves HistoryDao from the component's own scope when it has one, otherwise from the Koin root
 * scope.
 */
public final class LazyKoinProvider implements Function0 {

    public final KoinAware koinComponent;

    public LazyKoinProvider(KoinAware koinComponent) {
        this.koinComponent = koinComponent;
    }

    @Override
    public final Object invoke() {

        KoinAware component = this.koinComponent;

        return (component instanceof ScopeAware ? ((ScopeAware) component).getScope() : ((ScopeRegistry)

                component.getKoin().c).rootScope)

                .get(null, null, Reflection.getKotlinClass(HistoryDao.class));

    }

}
