/*
 * Shows one row per element of weeklyModels, each with seven day labels and seven step totals
 * taken from the element's weekDaysHistoryModel list. replaceWeeklyData swaps the contents of the
 * backing list in place and redraws every row. onBindViewHolder resets all fourteen text colours,
 * highlights at most one day pair, then writes the labels and totals. context and weeklyModels
 * have no initializer and no constructor sets them, so the owner must assign both before the
 * adapter is filled or bound.
 */
package app.speedometer.history;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import app.model.WeekDaysHistoryModel;
import app.model.WeeklyStepsHistoryModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class WeeklyHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Used for the highlight string and colour lookups in onBindViewHolder. It must be set before
     * the first bind, or those lookups throw NullPointerException.
     */
    public Context context;
    /**
     * Each element becomes one row. It must be assigned before getItemCount or replaceWeeklyData
     * runs, since both dereference it.
     */
    public ArrayList<WeeklyStepsHistoryModel> weeklyModels;


    /**
     * Holds fourteen view fields, a day label and a step total for each weekday. They are filled
     * on each bind rather than in the constructor.
     */
    public final class WeeklyViewHolder extends RecyclerView.ViewHolder {
        public TextView dayMondayView;

        public TextView dayTuesdayView;

        public TextView dayWednesdayView;

        public TextView dayThursdayView;

        public TextView dayFridayView;

        public TextView daySaturdayView;

        public TextView daySundayView;

        /**
         * The step total views pair with the day label views above, one per weekday, in the same
         * order.
         */
        public TextView mondayStepsView;

        public TextView tuesdayStepsView;

        public TextView wednesdayStepsView;

        public TextView thursdayStepsView;

        public TextView fridayStepsView;

        public TextView saturdayStepsView;

        public TextView sundayStepsView;

        // The pairs' colour as inflated, given back on every bind to the days that are not today.
        public final ColorStateList normalColors;

        public WeeklyViewHolder(View view) {
            super(view);
            // Read once when the row is inflated, before any bind can recolour that view, so it
            // holds the layout's own colours rather than a highlight.
            normalColors = ((TextView) view.findViewById(2131362998)).getTextColors();
        }
    }

    /**
     * Copies the given elements into the existing list instead of keeping the caller's list, so
     * later changes to the argument do not reach the adapter. Passing weeklyModels itself empties
     * the adapter, because clear runs first and addAll then has nothing to add.
     */
    public final void replaceWeeklyData(ArrayList<WeeklyStepsHistoryModel> weeklyHistoryModelList) {
        Intrinsics.checkNotNullParameter(weeklyHistoryModelList, "weeklyHistoryModelList");
        weeklyModels.clear();
        weeklyModels.addAll(weeklyHistoryModelList);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // The row count equals the number of elements, so an empty list shows nothing.
        return weeklyModels.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        WeeklyViewHolder holder = (WeeklyViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");

        // A null element at this position fails the check below with NullPointerException.
        Object item = weeklyModels.get(i);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        WeeklyStepsHistoryModel weeklyModel = (WeeklyStepsHistoryModel) item;

        // Lookups run on every bind. The label and total ids are paired by weekday in the same
        // order as the fields.
        holder.dayMondayView = holder.itemView.findViewById(2131362998);
        holder.dayTuesdayView = holder.itemView.findViewById(2131363077);
        holder.dayWednesdayView = holder.itemView.findViewById(2131363084);
        holder.dayThursdayView = holder.itemView.findViewById(2131363071);
        holder.dayFridayView = holder.itemView.findViewById(2131363009);
        holder.daySaturdayView = holder.itemView.findViewById(2131363048);
        holder.daySundayView = holder.itemView.findViewById(2131363068);
        holder.mondayStepsView = holder.itemView.findViewById(2131363030);
        holder.tuesdayStepsView = holder.itemView.findViewById(2131363078);
        holder.wednesdayStepsView = holder.itemView.findViewById(2131363085);
        holder.thursdayStepsView = holder.itemView.findViewById(2131363072);
        holder.fridayStepsView = holder.itemView.findViewById(2131363010);
        holder.saturdayStepsView = holder.itemView.findViewById(2131363049);
        holder.sundayStepsView = holder.itemView.findViewById(2131363069);

        // Highlight the day whose label matches the highlighted-day string resource.
        ArrayList<WeekDaysHistoryModel> days = weeklyModel.weekDaysHistoryModel;
        // days must hold at least seven entries, index 0 going to the Monday views and index 6 to
        // the Sunday views. With fewer entries, reading a later index throws
        // IndexOutOfBoundsException. Every pair gets its normal colour back first, as a recycled
        // row may hold another week's highlight; then only the first matching day is recoloured.
        for (TextView view : new TextView[]{holder.dayMondayView, holder.dayTuesdayView, holder.dayWednesdayView, holder.dayThursdayView, holder.dayFridayView, holder.daySaturdayView, holder.daySundayView,
                holder.mondayStepsView, holder.tuesdayStepsView, holder.wednesdayStepsView, holder.thursdayStepsView, holder.fridayStepsView, holder.saturdayStepsView, holder.sundayStepsView}) {
            view.setTextColor(holder.normalColors);
        }
        // The highlight string is fetched again for each comparison. A day whose stepsDay is null
        // never matches, and the else-if chain stops at the first match; for example, if both
        // Tuesday and Friday match, only Tuesday is recoloured.
        if (Intrinsics.areEqual(days.get(0).stepsDay, this.context.getResources().getString(2131886762))) {
            TextView dayView = holder.dayMondayView;

            if (dayView != null) {
                // The day label and its step total take the same colour resource.
                dayView.setTextColor(ContextCompat.getColor(this.context, 2131100441));
                TextView stepsView = holder.mondayStepsView;
                if (stepsView != null) {
                    stepsView.setTextColor(ContextCompat.getColor(this.context, 2131100441));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvMondaySteps");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvDayMonday");
                throw null;
            }

        } else if (Intrinsics.areEqual(days.get(1).stepsDay, this.context.getResources().getString(2131886762))) {
            // Tuesday is checked only when Monday did not match, and each later branch likewise
            // runs only after every earlier one failed.
            TextView dayView = holder.dayTuesdayView;

            if (dayView != null) {
                dayView.setTextColor(ContextCompat.getColor(this.context, 2131100441));
                TextView stepsView = holder.tuesdayStepsView;
                if (stepsView != null) {
                    stepsView.setTextColor(ContextCompat.getColor(this.context, 2131100441));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTuesdaySteps");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvDayTuesday");
                throw null;
            }

        } else if (Intrinsics.areEqual(days.get(2).stepsDay, this.context.getResources().getString(2131886762))) {

            // This branch colours the total before the label; the outcome is the same as in the
            // other branches.
            TextView stepsView = holder.wednesdayStepsView;
            if (stepsView != null) {
                stepsView.setTextColor(ContextCompat.getColor(this.context, 2131100441));
                TextView dayView = holder.dayWednesdayView;
                if (dayView != null) {
                    dayView.setTextColor(ContextCompat.getColor(this.context, 2131100441));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDayWednesday");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvWednesdaySteps");
                throw null;
            }

        } else if (Intrinsics.areEqual(days.get(3).stepsDay, this.context.getResources().getString(2131886762))) {

            TextView dayView = holder.dayThursdayView;
            if (dayView != null) {
                dayView.setTextColor(ContextCompat.getColor(this.context, 2131100441));
                TextView stepsView = holder.thursdayStepsView;
                if (stepsView != null) {
                    stepsView.setTextColor(ContextCompat.getColor(this.context, 2131100441));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvThursdaySteps");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvDayThursday");
                throw null;
            }

        } else if (Intrinsics.areEqual(days.get(4).stepsDay, this.context.getResources().getString(2131886762))) {
            TextView dayView = holder.dayFridayView;

            if (dayView != null) {
                dayView.setTextColor(ContextCompat.getColor(this.context, 2131100441));

                TextView stepsView = holder.fridayStepsView;
                if (stepsView != null) {
                    stepsView.setTextColor(ContextCompat.getColor(this.context, 2131100441));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvFridaySteps");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvDayFriday");
                throw null;
            }

        } else if (Intrinsics.areEqual(days.get(5).stepsDay, this.context.getResources().getString(2131886762))) {
            TextView dayView = holder.daySaturdayView;

            if (dayView != null) {
                dayView.setTextColor(ContextCompat.getColor(this.context, 2131100441));
                TextView stepsView = holder.saturdayStepsView;
                if (stepsView != null) {
                    stepsView.setTextColor(ContextCompat.getColor(this.context, 2131100441));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSaturdaySteps");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvDaySaturday");
                throw null;
            }

        } else if (Intrinsics.areEqual(days.get(6).stepsDay, this.context.getResources().getString(2131886762))) {

            // Reached only when none of the first six labels matched. If Sunday does not match
            // either, every pair keeps the normal colour set by the reset loop.
            TextView dayView = holder.daySundayView;
            if (dayView != null) {
                dayView.setTextColor(ContextCompat.getColor(this.context, 2131100441));

                TextView stepsView = holder.sundayStepsView;
                if (stepsView != null) {
                    stepsView.setTextColor(ContextCompat.getColor(this.context, 2131100441));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvSundaySteps");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvDaySunday");
                throw null;
            }

        }

        // Labels are written after colouring. The highlight decision used the model values
        // directly, so it does not depend on text left from an earlier bind.
        TextView mondayDay = holder.dayMondayView;
        if (mondayDay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDayMonday");
            throw null;
        }
        // Index 0 goes to the Monday views and index 6 to the Sunday views, the same mapping the
        // highlight chain uses.
        mondayDay.setText(days.get(0).stepsDay);

        TextView tuesdayDay = holder.dayTuesdayView;
        if (tuesdayDay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDayTuesday");
            throw null;
        }
        tuesdayDay.setText(days.get(1).stepsDay);

        TextView wednesdayDay = holder.dayWednesdayView;
        if (wednesdayDay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDayWednesday");
            throw null;
        }
        wednesdayDay.setText(days.get(2).stepsDay);

        TextView thursdayDay = holder.dayThursdayView;
        if (thursdayDay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDayThursday");
            throw null;
        }
        thursdayDay.setText(days.get(3).stepsDay);

        TextView fridayDay = holder.dayFridayView;
        if (fridayDay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDayFriday");
            throw null;
        }
        fridayDay.setText(days.get(4).stepsDay);

        TextView saturdayDay = holder.daySaturdayView;
        if (saturdayDay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDaySaturday");
            throw null;
        }
        saturdayDay.setText(days.get(5).stepsDay);

        TextView sundayDay = holder.daySundayView;
        if (sundayDay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDaySunday");
            throw null;
        }
        sundayDay.setText(days.get(6).stepsDay);

        TextView mondaySteps = holder.mondayStepsView;
        if (mondaySteps == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvMondaySteps");
            throw null;
        }
        // Step totals follow the same index-to-weekday mapping as the labels above.
        mondaySteps.setText(days.get(0).dayTotalSteps);

        TextView tuesdaySteps = holder.tuesdayStepsView;
        if (tuesdaySteps == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTuesdaySteps");
            throw null;
        }
        tuesdaySteps.setText(days.get(1).dayTotalSteps);

        TextView wednesdaySteps = holder.wednesdayStepsView;
        if (wednesdaySteps == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvWednesdaySteps");
            throw null;
        }
        wednesdaySteps.setText(days.get(2).dayTotalSteps);

        TextView thursdaySteps = holder.thursdayStepsView;
        if (thursdaySteps == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvThursdaySteps");
            throw null;
        }
        thursdaySteps.setText(days.get(3).dayTotalSteps);

        TextView fridaySteps = holder.fridayStepsView;
        if (fridaySteps == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvFridaySteps");
            throw null;
        }
        fridaySteps.setText(days.get(4).dayTotalSteps);

        TextView saturdaySteps = holder.saturdayStepsView;
        if (saturdaySteps == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSaturdaySteps");
            throw null;
        }
        saturdaySteps.setText(days.get(5).dayTotalSteps);

        TextView sundaySteps = holder.sundayStepsView;
        if (sundaySteps == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSundaySteps");
            throw null;
        }
        sundaySteps.setText(days.get(6).dayTotalSteps);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Every row uses the same layout, and the view type is ignored because getItemViewType is
        // not overridden. The row is inflated with the parent's context and attachToRoot set to
        // false, leaving attachment to RecyclerView.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558670, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new WeeklyViewHolder(inflate);
    }
}
