/*
 * Supplies the SpeedometerEntity stored under the "speedometer_" extra of the history-detail
 * activity's current intent, reading it again on every invoke so callers can fetch it lazily
 * through Function0.
 */
package app.chart;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity.SpeedometerEntity;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerHistoryDetailActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityIntentSupplier implements Function0 {
    public final SpeedometerHistoryDetailActivity activity;

    public ActivityIntentSupplier(final SpeedometerHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return (SpeedometerEntity)this.activity.getIntent().getParcelableExtra("speedometer_");
    }
}
