/*
 * Serializable pair of strings for one day's step total, where stepsDay may be null and
 * dayTotalSteps may not. Equality and hashing go by both values.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashUtil;
import text.StringHelper;

import java.io.Serializable;

public final class WeekDaysHistoryModel implements Serializable {
    public final String stepsDay;
    public final String dayTotalSteps;

    public WeekDaysHistoryModel(String stepsDay, String dayTotalSteps) {
        // Only dayTotalSteps is checked, which lets hashCode call its hashCode directly; stepsDay
        // is left free to be null.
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
        // A null stepsDay hashes as 0, as equals accepts it.
        return HashUtil.combine(0, 31, this.stepsDay) + this.dayTotalSteps.hashCode();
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
        // Intrinsics.areEqual compares the strings by content, and a null stepsDay equals only
        // another null.
        return Intrinsics.areEqual(this.stepsDay, weekDaysHistoryModel.stepsDay) && Intrinsics.areEqual(this.dayTotalSteps, weekDaysHistoryModel.dayTotalSteps);
    }
}
