/*
 * Serializable record of one week of steps: a week value and a week total, both kept as strings,
 * plus the list of per-day WeekDaysHistoryModel entries. equals and hashCode cover all three
 * fields. The list compares element by element, in order, using the day model's own value
 * equality.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashUtil;

import java.io.Serializable;
import java.util.ArrayList;

public final class WeeklyStepsHistoryModel implements Serializable {
    public final String weekDateInMillis;
    public final String weekTotalSteps;
    /**
     * Stored as passed and not copied, so later changes to the caller's list also change this
     * model's equals, hashCode and toString.
     */
    public final ArrayList<WeekDaysHistoryModel> weekDaysHistoryModel;

    public WeeklyStepsHistoryModel(String weekDateInMillis, String weekTotalSteps, ArrayList<WeekDaysHistoryModel> weekDaysHistoryModel) {
        Intrinsics.checkNotNullParameter(weekTotalSteps, "weekTotalSteps");
        // weekTotalSteps and the list must be non-null; weekDateInMillis is not checked.
        Intrinsics.checkNotNullParameter(weekDaysHistoryModel, "weekDaysHistoryModel");
        this.weekDateInMillis = weekDateInMillis;
        this.weekTotalSteps = weekTotalSteps;
        this.weekDaysHistoryModel = weekDaysHistoryModel;
    }

    @Override
    public final String toString() {
        return "WeeklyStepsHistoryModel(weekDateInMillis=" + this.weekDateInMillis + ", weekTotalSteps=" + this.weekTotalSteps + ", weekDaysHistoryModel=" + this.weekDaysHistoryModel + ')';
    }

    @Override
    public final int hashCode() {
        // A null weekDateInMillis hashes as 0, as equals tolerates it.
        return HashUtil.combine(HashUtil.combine(0, 31, this.weekDateInMillis), 31, this.weekTotalSteps) + this.weekDaysHistoryModel.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WeeklyStepsHistoryModel)) {
            return false;
        }
        WeeklyStepsHistoryModel weeklyStepsHistoryModel = (WeeklyStepsHistoryModel) obj;
        return Intrinsics.areEqual(this.weekDateInMillis, weeklyStepsHistoryModel.weekDateInMillis) && Intrinsics.areEqual(this.weekTotalSteps, weeklyStepsHistoryModel.weekTotalSteps) && Intrinsics.areEqual(this.weekDaysHistoryModel, weeklyStepsHistoryModel.weekDaysHistoryModel);
    }
}
