/*
 * Dismisses the dialog it was built with when the bound view is clicked. Nothing is read or stored
 * before the dialog closes.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Closes the manual step-entry dialog without saving. */
public final class DialogActionListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    public DialogActionListener(AlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
