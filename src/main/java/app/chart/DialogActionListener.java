package app.chart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerActivity;

import prefs.AppPreferences;

/**
 * The meaning of type: 0 clears a pending PedometerActivity state, 1 opens app details for a
 * speedometer page, and any other value opens location settings for a BaseActivity.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final int type;
    public final Object host;
    public AlertDialog dialog;

    public DialogActionListener(Object host, AlertDialog dialog, int type) {
        super();
        this.type = type;
        this.host = host;
        this.dialog = dialog;
    }

    /** For a dialog that is built around this listener; the dialog is set when it is built. */
    public DialogActionListener(Object host, int type) {
        this(host, null, type);
    }

    @Override
    public final void onClick(View aView) {
        if (this.type != 0) {
            if (this.type != 1) {
                // The result arrives with request code 101.
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                BaseActivity a = (BaseActivity) this.host;
                a.startActivityForResult(intent, 101);
                AppPreferences.Companion.getInstance().ignoreNextAppStart();
                this.dialog.dismiss();
            }
            else {
                Intent intent2 = new Intent();
                intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Fragment f = (Fragment)this.host;
                Context context = f.getContext();
                // With no context, the package part is null.
                Uri uri = Uri.fromParts("package", context != null ? context.getPackageName() : null, null);
                intent2.setData(uri);
                // The result arrives with request code 444.
                f.startActivityForResult(intent2, 444, null);
                AppPreferences.Companion.getInstance().ignoreNextAppStart();
                this.dialog.dismiss();
            }

            return;
        }

        PedometerActivity activity = (PedometerActivity) this.host;
        activity.pendingState = "";
        this.dialog.dismiss();
    }
}
