/*
 * Reacts to each UnitModel by copying its type and unit onto GpsFragment, setting the unit labels
 * and speed gauge, then setting the vehicle images. Both strings are dispatched by hashCode first
 * and confirmed by equals, so a hash collision cannot pick the wrong branch. Types car, cycle and
 * train and units km, mph and knot are matched here. An unmatched type leaves labels, gauge and
 * images as they were, while an unmatched unit leaves only the labels and gauge unchanged. Each
 * matched pair makes the same sequence of label and gauge calls.
 */
package app.steps.ui;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.util.SuperGaugeView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import app.model.UnitModel;

public final class UnitChangeObserver implements Observer {
    public final GpsFragment fragment;

    public UnitChangeObserver(GpsFragment speedometerFragment) {
        this.fragment = speedometerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A wrong type or a null model throws here before any state changes. A model with a null
        // type or unit gets past this check but throws at the hashCode calls below.
        UnitModel unitModel = (UnitModel) obj;
        Intrinsics.checkNotNullParameter(unitModel, "it");
        int hashCode;
        GpsFragment speedometerFragment = this.fragment;
        // Both fields are written before any matching, so the fragment holds the new values even
        // when nothing is matched and no view changes.
        speedometerFragment.currentType = unitModel.type;
        speedometerFragment.currentUnit = unitModel.unit;
        String str = speedometerFragment.currentType;
        String unit = speedometerFragment.currentUnit;
        // Worked example: "km".hashCode() is 'k'*31 + 'm' = 107*31 + 109 = 3426, the constant
        // tested for km below. In the same way, 98260, 95131878 and 110621192 are the hashes of
        // car, cycle and train, and 108325 and 3296904 those of mph and knot.
        hashCode = str.hashCode();
        // A hash other than car's falls through to the cycle test and then to train. A matching
        // hash still needs equals to succeed, or no branch runs.
        if (hashCode != 98260) {
            if (hashCode != 95131878) {
                if (hashCode == 110621192 && str.equals("train")) {
                    // The unit's hash is tested in the order km, mph, knot inside every type, and
                    // equals again confirms each match.
                    hashCode = unit.hashCode();
                    if (hashCode != 3426) {
                        if (hashCode != 108325) {
                            // Train gets the largest gauge maximum of the three types for every
                            // unit: 360 for km, 220 for mph and 200 for knot.
                            if (hashCode == 3296904 && unit.equals("knot")) {
                                // train + knot
                                speedometerFragment.tvCurrentSpeedUnit.setText(speedometerFragment.getStringRes(R.string.knot));
                                speedometerFragment.binding.tvUnit.setText(speedometerFragment.getStringRes(R.string.knot));
                                // tvUnitLabel takes the separate knot_unit_ string, while the
                                // other two labels and the gauge use the plain knot string.
                                speedometerFragment.binding.tvUnitLabel.setText(speedometerFragment.getStringRes(R.string.knot_unit_));
                                speedometerFragment.gaugeView.setMaxValue(200.0f);
                                // In each branch the new maximum is set first, then resetGauge
                                // runs, then progress is set to 0. The gauge is thus left at zero
                                // on the scale just chosen.
                                speedometerFragment.resetGauge();
                                speedometerFragment.gaugeView.setProgress(0.0f);
                                SuperGaugeView superGaugeView = speedometerFragment.gaugeView;
                                // requireContext throws IllegalStateException if the fragment is
                                // not attached to a context when the observer fires.
                                String string22 = speedometerFragment.requireContext().getString(R.string.knot);
                                Intrinsics.checkNotNullExpressionValue(string22, "getString(...)");
                                superGaugeView.setGaugeTextUnit(string22);
                            }
                        } else if (unit.equals("mph")) {
                            // train + mph
                            speedometerFragment.tvCurrentSpeedUnit.setText(speedometerFragment.getStringRes(R.string.mph));
                            speedometerFragment.binding.tvUnit.setText(speedometerFragment.getStringRes(R.string.mph));
                            speedometerFragment.binding.tvUnitLabel.setText(speedometerFragment.getStringRes(R.string.mph_unit_));
                            speedometerFragment.gaugeView.setMaxValue(220.0f);
                            speedometerFragment.resetGauge();
                            speedometerFragment.gaugeView.setProgress(0.0f);
                            SuperGaugeView superGaugeView = speedometerFragment.gaugeView;
                            String string22 = speedometerFragment.requireContext().getString(R.string.mph);
                            Intrinsics.checkNotNullExpressionValue(string22, "getString(...)");
                            superGaugeView.setGaugeTextUnit(string22);
                        }
                    } else if (unit.equals("km")) {
                        // train + km
                        speedometerFragment.tvCurrentSpeedUnit.setText(speedometerFragment.getStringRes(R.string.kmph));
                        speedometerFragment.binding.tvUnit.setText(speedometerFragment.getStringRes(R.string.kmph));
                        speedometerFragment.binding.tvUnitLabel.setText(speedometerFragment.getStringRes(R.string.kph_unit_));
                        speedometerFragment.gaugeView.setMaxValue(360.0f);
                        speedometerFragment.resetGauge();
                        speedometerFragment.gaugeView.setProgress(0.0f);
                        SuperGaugeView superGaugeView = speedometerFragment.gaugeView;
                        String string22 = speedometerFragment.requireContext().getString(R.string.kmph);
                        Intrinsics.checkNotNullExpressionValue(string22, "getString(...)");
                        superGaugeView.setGaugeTextUnit(string22);
                    }
                }
            } else if (str.equals("cycle")) {
                // Cycle gets the smallest gauge maxima: 56 for km, 32 for mph and 24 for knot.
                hashCode = unit.hashCode();
                if (hashCode != 3426) {
                    if (hashCode != 108325) {
                        if (hashCode == 3296904 && unit.equals("knot")) {
                            speedometerFragment.tvCurrentSpeedUnit.setText(speedometerFragment.getStringRes(R.string.knot));
                            speedometerFragment.binding.tvUnit.setText(speedometerFragment.getStringRes(R.string.knot));
                            speedometerFragment.binding.tvUnitLabel.setText(speedometerFragment.getStringRes(R.string.knot_unit_));
                            speedometerFragment.gaugeView.setMaxValue(24.0f);
                            speedometerFragment.resetGauge();
                            speedometerFragment.gaugeView.setProgress(0.0f);
                            SuperGaugeView superGaugeView = speedometerFragment.gaugeView;
                            String string22 = speedometerFragment.requireContext().getString(R.string.knot);
                            Intrinsics.checkNotNullExpressionValue(string22, "getString(...)");
                            superGaugeView.setGaugeTextUnit(string22);
                        }
                    } else if (unit.equals("mph")) {
                        speedometerFragment.tvCurrentSpeedUnit.setText(speedometerFragment.getStringRes(R.string.mph));
                        speedometerFragment.binding.tvUnit.setText(speedometerFragment.getStringRes(R.string.mph));
                        speedometerFragment.binding.tvUnitLabel.setText(speedometerFragment.getStringRes(R.string.mph_unit_));
                        speedometerFragment.gaugeView.setMaxValue(32.0f);
                        speedometerFragment.resetGauge();
                        speedometerFragment.gaugeView.setProgress(0.0f);
                        SuperGaugeView superGaugeView2 = speedometerFragment.gaugeView;
                        String string22 = speedometerFragment.requireContext().getString(R.string.mph);
                        Intrinsics.checkNotNullExpressionValue(string22, "getString(...)");
                        superGaugeView2.setGaugeTextUnit(string22);
                    }
                } else if (unit.equals("km")) {
                    speedometerFragment.tvCurrentSpeedUnit.setText(speedometerFragment.getStringRes(R.string.kmph));
                    speedometerFragment.binding.tvUnit.setText(speedometerFragment.getStringRes(R.string.kmph));
                    speedometerFragment.binding.tvUnitLabel.setText(speedometerFragment.getStringRes(R.string.kph_unit_));
                    speedometerFragment.gaugeView.setMaxValue(56.0f);
                    speedometerFragment.resetGauge();
                    speedometerFragment.gaugeView.setProgress(0.0f);
                    SuperGaugeView superGaugeView = speedometerFragment.gaugeView;
                    String string22 = speedometerFragment.requireContext().getString(R.string.kmph);
                    Intrinsics.checkNotNullExpressionValue(string22, "getString(...)");
                    superGaugeView.setGaugeTextUnit(string22);
                }
            }
        } else if (str.equals("car")) {
            // car
            hashCode = unit.hashCode();
            // Car gauge maxima lie between the other two types: 240 for km, 160 for mph and 128
            // for knot.
            if (hashCode != 3426) {
                if (hashCode != 108325) {
                    if (hashCode == 3296904 && unit.equals("knot")) {
                        // Car + Knot
                        speedometerFragment.tvCurrentSpeedUnit.setText(speedometerFragment.getStringRes(R.string.knot));
                        speedometerFragment.binding.tvUnit.setText(speedometerFragment.getStringRes(R.string.knot));
                        speedometerFragment.binding.tvUnitLabel.setText(speedometerFragment.getStringRes(R.string.knot_unit_));
                        speedometerFragment.gaugeView.setMaxValue(128.0f);
                        speedometerFragment.resetGauge();
                        speedometerFragment.gaugeView.setProgress(0.0f);
                        SuperGaugeView superGaugeView = speedometerFragment.gaugeView;
                        String string22 = speedometerFragment.requireContext().getString(R.string.knot);
                        Intrinsics.checkNotNullExpressionValue(string22, "getString(...)");
                        superGaugeView.setGaugeTextUnit(string22);
                    }
                } else if (unit.equals("mph")) {
                    // Car + MPH
                    speedometerFragment.tvCurrentSpeedUnit.setText(speedometerFragment.getStringRes(R.string.mph));
                    speedometerFragment.binding.tvUnit.setText(speedometerFragment.getStringRes(R.string.mph));
                    speedometerFragment.binding.tvUnitLabel.setText(speedometerFragment.getStringRes(R.string.mph_unit_));
                    speedometerFragment.gaugeView.setMaxValue(160.0f);
                    speedometerFragment.resetGauge();
                    speedometerFragment.gaugeView.setProgress(0.0f);
                    SuperGaugeView superGaugeView = speedometerFragment.gaugeView;
                    String string22 = speedometerFragment.requireContext().getString(R.string.mph);
                    Intrinsics.checkNotNullExpressionValue(string22, "getString(...)");
                    superGaugeView.setGaugeTextUnit(string22);
                }
            } else if (unit.equals("km")) {
                // Car + KM
                speedometerFragment.tvCurrentSpeedUnit.setText(speedometerFragment.getStringRes(R.string.kmph));
                speedometerFragment.binding.tvUnit.setText(speedometerFragment.getStringRes(R.string.kmph));
                speedometerFragment.binding.tvUnitLabel.setText(speedometerFragment.getStringRes(R.string.kph_unit_));
                speedometerFragment.gaugeView.setMaxValue(240.0f);
                speedometerFragment.resetGauge();
                speedometerFragment.gaugeView.setProgress(0.0f);
                SuperGaugeView superGaugeView = speedometerFragment.gaugeView;
                String string22 = speedometerFragment.requireContext().getString(R.string.kmph);
                Intrinsics.checkNotNullExpressionValue(string22, "getString(...)");
                superGaugeView.setGaugeTextUnit(string22);
            }
        }

        // Icon Logic
        hashCode = str.hashCode();
        // Every path in this block returns, so the car test at the end runs only when the type
        // hash is 98260.
        if (hashCode != 98260) {
            if (hashCode != 95131878) {
                if (hashCode == 110621192 && str.equals("train")) {
                    // Train uses its own top, bottom and side images.
                    speedometerFragment.binding.ivTypeTop.setImageResource(R.drawable.train_top);
                    speedometerFragment.binding.ivTypeBottom.setImageResource(R.drawable.train_bottom);
                    speedometerFragment.binding.ivTypeSide.setImageResource(R.drawable.train_side);
                    return;
                }
                return;
            } else if (str.equals("cycle")) {
                // Cycle uses its own top and side images together with train_bottom.
                speedometerFragment.binding.ivTypeTop.setImageResource(R.drawable.cycle_top);
                speedometerFragment.binding.ivTypeBottom.setImageResource(R.drawable.train_bottom);
                speedometerFragment.binding.ivTypeSide.setImageResource(R.drawable.cycle_side);
                return;
            } else {
                return;
            }
        }
        if (str.equals("car")) {
            // Car combines train_top, car_bottom and cycle_side.
            speedometerFragment.binding.ivTypeTop.setImageResource(R.drawable.train_top);
            speedometerFragment.binding.ivTypeBottom.setImageResource(R.drawable.car_bottom);
            speedometerFragment.binding.ivTypeSide.setImageResource(R.drawable.cycle_side);
        }
    }
}
