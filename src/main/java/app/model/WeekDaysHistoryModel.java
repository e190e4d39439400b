package app.model;

import kotlin.jvm.internal.Intrinsics;

import text.StringHelper;

/**
 * One day's entry in a weekly history. Both values are stored as strings, so equality is textual:
 * "0100" and "100" differ.
 */
public final class WeekDaysHistoryModel {
    public final String stepsDay;
    public final String dayTotalSteps;

    public WeekDaysHistoryModel(String stepsDay, String dayTotalSteps) {
        Intrinsics.checkNotNullParameter(dayTotalSteps, "dayTotalSteps");
        this.stepsDay = stepsDay;
        this.dayTotalSteps = dayTotalSteps;
    }

    @Override
    public final String toString() {
        return StringHelper.appendToString(new StringBuilder("WeekDaysHistoryModel(stepsDay=").append(this.stepsDay).append(", dayTotalSteps="), this.dayTotalSteps, ")");
    }

    @Override
    public final int hashCode() {
        // stepsDay is dereferenced directly, so a null stepsDay makes hashCode throw even though
        // equals handles it.
        return (this.stepsDay.hashCode() * 31) + this.dayTotalSteps.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WeekDaysHistoryModel)) {
            return false;
        }
        WeekDaysHistoryModel weekDaysHistoryModel = (WeekDaysHistoryModel) obj;
        return Intrinsics.areEqual(this.stepsDay, weekDaysHistoryModel.stepsDay) && Intrinsics.areEqual(this.dayTotalSteps, weekDaysHistoryModel.dayTotalSteps);
    }
}
