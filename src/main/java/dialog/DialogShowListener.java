/*
 * Colours both the positive and negative button text of an AlertDialog with
 * R.color.colorSecondary, resolved against the context given at construction. It does this in
 * onShow, registered as the dialog's OnShowListener, because by then the dialog has created its
 * buttons for getButton to return.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R;

/** Gives a dialog's buttons the app's accent colour once it shows. */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final Context context;

    public DialogShowListener(AlertDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        int colour = ContextCompat.getColor(context, R.color.colorSecondary);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(colour);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(colour);
    }
}
