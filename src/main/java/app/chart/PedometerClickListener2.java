/*
 * One click handler shared by several screens, where type picks how owner is cast and what
 * happens. Type 0 opens the settings screen from PedometerActivity. Type 1 marks female as the
 * selected gender in ProfileActivity and swaps the colors, icons and typefaces of the two gender
 * options. Type 3 switches the speedometer into one mode and updates its view model. Type 2 puts
 * the history list into selection mode. Any other type treats owner as an EditText and steps its
 * number down. Passing an owner that does not match its type throws ClassCastException.
 */
package app.chart;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerActivity;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.ProfileActivity;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SettingActivityNew;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerHistoryActivity;

import app.common.Gender;
import app.databinding.SpeedometerBinding;
import app.speedometer.history.SpeedometerHistoryAdapter;
import app.steps.ui.SpeedometerFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PedometerClickListener2 implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public PedometerClickListener2(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                PedometerActivity pedometerActivity = (PedometerActivity) this.owner;
                pedometerActivity.startActivity(new Intent(pedometerActivity, SettingActivityNew.class));
                break;
            case 1:
                ProfileActivity activity = (ProfileActivity) this.owner;
                // The model value is set first, then both options are restyled; the same steps in
                // reverse would mark male as selected.
                activity.selectedGender = Gender.FEMALE;
                TextView tvMale = activity.tvMale;
                if (tvMale == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvMale");
                    throw null;
                }
                tvMale.setTextColor(ContextCompat.getColor(activity, 2131100451));
                TextView tvFemale = activity.tvFemale;
                if (tvFemale == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvFemale");
                    throw null;
                }
                tvFemale.setTextColor(ContextCompat.getColor(activity, 2131100386));
                ImageView ivMale = activity.ivMale;
                if (ivMale == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivMale");
                    throw null;
                }
                ivMale.setImageResource(2131231193);
                ImageView ivFemale = activity.ivFemale;
                if (ivFemale == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivFemale");
                    throw null;
                }
                ivFemale.setImageResource(2131231066);
                TextView tvFemale2 = activity.tvFemale;
                if (tvFemale2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvFemale");
                    throw null;
                }
                // The selected option gets selectedTypeface and the other option gets
                // normalTypeface.
                tvFemale2.setTypeface(activity.selectedTypeface);
                TextView tvMale2 = activity.tvMale;
                if (tvMale2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvMale");
                    throw null;
                }
                tvMale2.setTypeface(activity.normalTypeface);
                break;
            case 3:
                SpeedometerFragment fragment = (SpeedometerFragment) this.owner;

                SpeedometerBinding binding = fragment.binding;
                // checkNotNull throws if the fragment's view binding has been released, so this
                // path needs a live view.
                Intrinsics.checkNotNull(binding);
                binding.tvMode.setText(fragment.getString(2131886746));
                SpeedometerBinding binding2 = fragment.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.modeIndicator.setVisibility(View.VISIBLE);
                SpeedometerBinding binding3 = fragment.binding;
                Intrinsics.checkNotNull(binding3);
                binding3.otherModeIndicator.setVisibility(View.GONE);

                // postValue delivers the title later on the main thread, while setValue updates
                // the selection flag at once and must be called on the main thread.
                fragment.getViewModel().getModeTitle().postValue(fragment.requireContext().getString(2131886746));
                fragment.getViewModel().getModeSelected().setValue(Boolean.TRUE);

                // The speed unit is refreshed only after the mode and the view model are updated.
                fragment.updateSpeedUnit();
                break;
            case 2:
                SpeedometerHistoryActivity historyActivity = (SpeedometerHistoryActivity) this.owner;

                SpeedometerHistoryAdapter speedometerHistoryAdapter = historyActivity.historyAdapter;
                // A missing adapter is skipped quietly, but the two layout views below are
                // lateinit: an unset one throws instead.
                if (speedometerHistoryAdapter != null) {
                    speedometerHistoryAdapter.setSelectionEnabled(true);
                }
                View view = historyActivity.rlSelection;
                if (view != null) {
                    // Shows the selection bar and hides the normal toolbar, so only one of the two
                    // is visible.
                    view.setVisibility(View.VISIBLE);
                    View view2 = historyActivity.rlToolbar;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("rlToolbar");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("rlSelection");
                throw null;
            default:
                EditText editText = (EditText) this.owner;

                // Steps the number down: empty or below 1000 becomes 0, above 10000 drops by 500,
                // and 1000 to 10000 drops by 1000. For example, 10500 becomes 10000, 10000 becomes
                // 9000 and 999 becomes 0. Text that is not an integer makes parseInt throw
                // NumberFormatException.
                if (editText.getText().toString().length() == 0) {
                    editText.setText("0");
                } else if (editText.getText().toString().length() > 0 && Integer.parseInt(editText.getText().toString()) < 1000) {
                    editText.setText("0");
                } else if (editText.getText().toString().length() > 0 && Integer.parseInt(editText.getText().toString()) > 10000) {
                    editText.setText(String.valueOf(Integer.parseInt(editText.getText().toString()) - 500));
                } else {
                    Editable textEdit = editText.getText();
                    Intrinsics.checkNotNullExpressionValue(textEdit, "getText(...)");
                    if (textEdit.length() > 0 && Integer.parseInt(editText.getText().toString()) <= 10000) {
                        editText.setText(String.valueOf(Integer.parseInt(editText.getText().toString()) - 1000));
                    }
                }
                // Setting new text moves the cursor, so it is put back at the end of the number.
                editText.setSelection(editText.length());
                break;
        }
    }
}
