/*
 * Builds the two location dialogs with null button listeners, then attaches the real
 * positive-button listener inside an OnShowListener, where getButton has a button to return.
 * Because the listener is set on the button view rather than through the builder, a click runs it
 * without the dialog dismissing itself.
 */
package util

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.chart.DialogActionListener
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R

/** The speedometer's location dialogs. */
object DialogHelper {
    /** Asks to turn location on; its button opens the location settings (request 101). */
    @JvmStatic
    fun showEnableLocationPrompt(context: Context) {
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.enable_location)
            .setMessage(R.string.enable_location_message)
            .setPositiveButton(R.string.open_settings, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.setOnShowListener {
            // A new DialogActionListener, holding this context and dialog, is attached each time
            // the dialog is shown.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(DialogActionListener(context, dialog, 2))
        }
        dialog.show()
    }

    /** Asks to allow location in the app's settings; its button runs the listener. */
    @JvmStatic
    fun createConfirmDialog(context: Context, listener: DialogActionListener): Dialog {
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.location_permission)
            .setMessage(R.string.permit_all)
            .setPositiveButton(R.string.open_settings, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // The listener gets the dialog before any click can reach it; nothing is shown here, so
        // the caller shows the returned dialog.
        listener.dialog = dialog
        dialog.setOnShowListener { dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(listener) }
        return dialog
    }
}
