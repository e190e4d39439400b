/*
 * Reacts to a chart-mode chip being checked on the pedometer screen. It records the chip's
 * position, bolds the chosen one of four buttons while setting the other three to the medium font,
 * and sets the activity's chart mode. It then saves the position to the default shared preferences
 * and re-subscribes the step chart. All state lives on the activity passed in: the listener reads
 * its chipGroup, binding and fonts, and writes chartModeId and chartMode. Saving and
 * re-subscribing come last, after both fields are updated.
 */
package app.chart;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.lifecycle.LiveData;
import androidx.preference.PreferenceManager;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerActivity;

import binding.ActivityPedometerBinding;
import app.speedometer.utils.ChartMode;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps only the activity reference; every check change reads the activity's fields afresh.
 */
public final class UnitChipListener implements RadioGroup.OnCheckedChangeListener {

   /**
    * Both the source of the views and fonts and the target of the written mode fields.
    */
   public final PedometerActivity activity;

   public UnitChipListener(PedometerActivity pedometerActivity) {
      this.activity = pedometerActivity;
   }

   /**
    * checkedId must be the id of a view inside chipGroup; otherwise findViewById returns null and
    * the not-null check throws before any field is changed.
    */
   @Override
   public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
      PedometerActivity pedometerActivity = this.activity;
      ViewGroup viewGroup = pedometerActivity.chipGroup;
      if (viewGroup == null) {
         Intrinsics.throwUninitializedPropertyAccessException("chipGroup");
         throw null;
      }
      View viewFindViewById = viewGroup.findViewById(checkedId);
      Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
      ViewGroup viewGroup2 = this.activity.chipGroup;
      if (viewGroup2 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("chipGroup");
         throw null;
      }
      // Position among chipGroup's direct children, so the third chip gives 2; a view that is not
      // a direct child gives -1.
      pedometerActivity.chartModeId = viewGroup2.indexOfChild(viewFindViewById);
      // Looked up through radioGroup rather than chipGroup; the cast fails if the checked view is
      // not a MaterialRadioButton.
      MaterialRadioButton materialRadioButton = (MaterialRadioButton) radioGroup.findViewById(checkedId);
      ActivityPedometerBinding activityPedometerBinding = this.activity.binding;
      if (activityPedometerBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // Compared by identity against each binding button in turn; the first match wins, and the
      // four branches exclude each other.
      if (Intrinsics.areEqual(materialRadioButton, activityPedometerBinding.stepButton)) {
         // In every branch the chosen button gets fontBold and the other three get fontMedium, so
         // only one label stands out at a time.
         ActivityPedometerBinding activityPedometerBinding2 = this.activity.binding;
         if (activityPedometerBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         ((MaterialRadioButton) activityPedometerBinding2.stepButton).setTypeface(this.activity.fontBold);
         ActivityPedometerBinding activityPedometerBinding3 = this.activity.binding;
         if (activityPedometerBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         ((MaterialRadioButton) activityPedometerBinding3.calorieButton).setTypeface(this.activity.fontMedium);
         ActivityPedometerBinding activityPedometerBinding4 = this.activity.binding;
         if (activityPedometerBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         ((MaterialRadioButton) activityPedometerBinding4.timeButton).setTypeface(this.activity.fontMedium);
         ActivityPedometerBinding activityPedometerBinding5 = this.activity.binding;
         if (activityPedometerBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         ((MaterialRadioButton) activityPedometerBinding5.distanceButton).setTypeface(this.activity.fontMedium);
         // The mode is set only after all four typefaces have been applied, and the same holds in
         // each branch.
         this.activity.chartMode = ChartMode.STEP;
      } else {
         ActivityPedometerBinding activityPedometerBinding6 = this.activity.binding;
         if (activityPedometerBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         if (Intrinsics.areEqual(materialRadioButton, activityPedometerBinding6.calorieButton)) {
            ActivityPedometerBinding activityPedometerBinding7 = this.activity.binding;
            if (activityPedometerBinding7 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ((MaterialRadioButton) activityPedometerBinding7.stepButton).setTypeface(this.activity.fontMedium);
            ActivityPedometerBinding activityPedometerBinding8 = this.activity.binding;
            if (activityPedometerBinding8 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ((MaterialRadioButton) activityPedometerBinding8.calorieButton).setTypeface(this.activity.fontBold);
            ActivityPedometerBinding activityPedometerBinding9 = this.activity.binding;
            if (activityPedometerBinding9 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ((MaterialRadioButton) activityPedometerBinding9.timeButton).setTypeface(this.activity.fontMedium);
            ActivityPedometerBinding activityPedometerBinding10 = this.activity.binding;
            if (activityPedometerBinding10 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ((MaterialRadioButton) activityPedometerBinding10.distanceButton).setTypeface(this.activity.fontMedium);
            this.activity.chartMode = ChartMode.CALORIE;
         } else {
            ActivityPedometerBinding activityPedometerBinding11 = this.activity.binding;
            if (activityPedometerBinding11 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            if (Intrinsics.areEqual(materialRadioButton, activityPedometerBinding11.timeButton)) {
               ActivityPedometerBinding activityPedometerBinding12 = this.activity.binding;
               if (activityPedometerBinding12 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               ((MaterialRadioButton) activityPedometerBinding12.stepButton).setTypeface(this.activity.fontMedium);
               ActivityPedometerBinding activityPedometerBinding13 = this.activity.binding;
               if (activityPedometerBinding13 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               ((MaterialRadioButton) activityPedometerBinding13.calorieButton).setTypeface(this.activity.fontMedium);
               ActivityPedometerBinding activityPedometerBinding14 = this.activity.binding;
               if (activityPedometerBinding14 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               ((MaterialRadioButton) activityPedometerBinding14.timeButton).setTypeface(this.activity.fontBold);
               ActivityPedometerBinding activityPedometerBinding15 = this.activity.binding;
               if (activityPedometerBinding15 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               ((MaterialRadioButton) activityPedometerBinding15.distanceButton).setTypeface(this.activity.fontMedium);
               this.activity.chartMode = ChartMode.TIME;
            } else {
               ActivityPedometerBinding activityPedometerBinding16 = this.activity.binding;
               if (activityPedometerBinding16 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               // If the checked button matches none of the four, the fonts and chartMode stay as
               // they were, yet chartModeId has already changed and is still saved below.
               if (Intrinsics.areEqual(materialRadioButton, activityPedometerBinding16.distanceButton)) {
                  ActivityPedometerBinding activityPedometerBinding17 = this.activity.binding;
                  if (activityPedometerBinding17 == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  ((MaterialRadioButton) activityPedometerBinding17.stepButton).setTypeface(this.activity.fontMedium);
                  ActivityPedometerBinding activityPedometerBinding18 = this.activity.binding;
                  if (activityPedometerBinding18 == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  ((MaterialRadioButton) activityPedometerBinding18.calorieButton).setTypeface(this.activity.fontMedium);
                  ActivityPedometerBinding activityPedometerBinding19 = this.activity.binding;
                  if (activityPedometerBinding19 == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  ((MaterialRadioButton) activityPedometerBinding19.timeButton).setTypeface(this.activity.fontMedium);
                  ActivityPedometerBinding activityPedometerBinding20 = this.activity.binding;
                  if (activityPedometerBinding20 == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  ((MaterialRadioButton) activityPedometerBinding20.distanceButton).setTypeface(this.activity.fontBold);
                  this.activity.chartMode = ChartMode.DISTANCE;
               }
            }
         }
      }
      // Uses the app's default preferences file, reached through the activity context.
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
      Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferences(...)");
      // Stored one-based, so index 2 is saved as 3 and -1 from indexOfChild becomes 0. apply()
      // writes asynchronously, so the value may not be on disk yet when this returns.
      sharedPreferences.edit().putInt("enum_key", this.activity.chartModeId + 1).apply();
      // The observer is bound to the activity's lifecycle and replaces the one of the previous
      // mode. LiveData hands an active new observer the current value, so the chart redraws in the
      // new mode straight away.
      LiveData stepsLiveData = this.activity.getViewModel().getStepsLiveData();
      // removeObservers(owner) drops every observer this activity registered on the steps
      // LiveData, not only the earlier chart one.
      stepsLiveData.removeObservers(this.activity);
      // A new updater is built on every check change, bound to the same activity.
      StepChartUpdater stepChartUpdater = new StepChartUpdater(this.activity);
      stepsLiveData.observe(this.activity, new FunctionObserver(stepChartUpdater));
   }
}
