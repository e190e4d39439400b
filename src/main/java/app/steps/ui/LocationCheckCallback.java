/*
 * Handles the result of a runtime permission request for GpsFragment. If the request reports every
 * permission granted, it checks that the gps provider is enabled and that the system location mode
 * is high accuracy. When both hold, it sets the stop label and switches the view model and layouts
 * to the tracking state; otherwise it asks the user to enable location. If permissions were
 * refused, it shows an info dialog that asks for them.
 */
package app.steps.ui;

import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

import dialog.DialogShowListener;
import kotlin.jvm.internal.Intrinsics;
import util.DialogHelper;

public final class LocationCheckCallback implements RequestCallback {
    public final GpsFragment fragment;
    public final View rootView;

    public LocationCheckCallback(GpsFragment speedometerFragment, View view) {
        this.fragment = speedometerFragment;
        this.rootView = view;
    }

    @Override
    public final void onResult(boolean z, List<String> grantedPermissions, List<String> deniedPermissions) {
        int i;
        View view = this.rootView;
        GpsFragment speedometerFragment = this.fragment;

        if (z) {
            LocationManager locationManager = speedometerFragment.locationManager;
            // bool stays null when the fragment has no LocationManager, and that null counts as
            // disabled in the check below.
            Boolean bool = locationManager != null ? Boolean.valueOf(locationManager.isProviderEnabled("gps")) : null;

            try {
                // i becomes 1 only for high-accuracy mode; battery-saving or device-only modes
                // give 0 and lead to the enable-location prompt.
                i = Settings.Secure.getInt(speedometerFragment.mView.getContext() != null ? speedometerFragment.mView.getContext().getContentResolver() : null,
                        Settings.Secure.LOCATION_MODE) == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY ? 1 : 0;
            } catch (Settings.SettingNotFoundException e) {
                // rethrow's declared return type lets this line read as a throw, so i counts as
                // assigned on every path that continues. The call itself throws the original
                // SettingNotFoundException unchanged.
                throw rethrow(e);
            }

            // Both the provider and the mode must pass. Example: gps enabled but battery-saving
            // mode gives i = 0, so the prompt is shown instead.
            if (Intrinsics.areEqual(bool, true) && i != 0) {

                // checkNotNullExpressionValue throws if getStringRes returns null, before any
                // state is changed.
                String statusText = speedometerFragment.getStringRes(R.string.stop);
                Intrinsics.checkNotNullExpressionValue(statusText, "getString(...)");

                // setValue updates visibility at once and must run on the main thread, while
                // postValue queues the label. Observers may therefore see the visibility change
                // before the new label.
                speedometerFragment.getViewModel().isStartVisible().setValue(Boolean.FALSE);
                speedometerFragment.getViewModel().getButtonLabel().postValue(statusText);

                speedometerFragment.binding.layoutStart.setVisibility(View.GONE);
                speedometerFragment.binding.layoutStop.setVisibility(View.VISIBLE);
            } else {
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                DialogHelper.showEnableLocationPrompt(context);
            }
        } else {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
            // Both buttons get a null listener, so each one only closes the dialog.
            alertBuilder.setTitle("Info").setMessage(context.getString(R.string.permit_all)).setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null);
            AlertDialog alertDialog = alertBuilder.create();
            // The show listener is attached before show() so it is in place when the dialog
            // appears.
            alertDialog.setOnShowListener(new DialogShowListener(alertDialog, context));
            alertDialog.show();
        }
    }

    // Throws a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
