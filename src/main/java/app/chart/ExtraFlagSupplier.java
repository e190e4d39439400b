/*
 * Supplies the "from_speedometer_activity" boolean extra of the history-detail activity's current
 * intent, reading it on every invoke, returning false when the extra is absent, and boxed as an
 * Object.
 */
package app.chart;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerHistoryDetailActivity;

import kotlin.jvm.functions.Function0;

public final class ExtraFlagSupplier implements Function0 {
    public final SpeedometerHistoryDetailActivity activity;

    public ExtraFlagSupplier(final SpeedometerHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getIntent().getBooleanExtra("from_speedometer_activity", false);
    }
}
